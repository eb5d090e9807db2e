package com.seltaNor.tictactoe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** El Panel es la parte que contiene la información del juego
 * en una cuadrícula.
 */
public class Panel implements PanelI{

	/**
	 * Dimensión en x del panel
	 */
	static int ANCHO;
	/**
	 * Dimensión en Y del panel
	 */
	static int ALTO;
	/**
	 * número de casillas ocupadas en el panel
	 */
	private int ocupacion;
	
	/**
	 * array multidimensional de Cuadros
	 * conforma una cuadrícula que representa el panel de juego
	 */
	
	private Cuadro[][] panel;
	
	/**
	 * Last Cuadro written for each TipoFicha, indexed by ordinal. It holds the caller's object,
	 * not a copy.
	 */
	private Cuadro[] ultimos;
	
	/**
	 * <p>
	 * Crea un nuevo panel cuadrado de alto x ancho
	 * Las dimensiones, al ser estáticas, también afectan al resto
	 * de clases.
	 * </p>
	 * @param alto_ancho Dimensión del lado del panel
	 */
	public Panel(int alto_ancho){
		// These are static, so building any Panel changes the bounds seen by every other Panel.
		ANCHO=(alto_ancho);
		ALTO=(alto_ancho);
		panel=init();
		// An entry stays null until SetCuadro writes that type.
		ultimos=new Cuadro[TipoFicha.values().length];
	}
	
	/**
	 * crea un panel de 3x3
	 */
	public Panel(){
		this(3);
	}
	
	public Panel getPanel(){
		return(this);
	}
	
	private Cuadro[][] init(){
		int x, y;
		Cuadro[][] aux=new Cuadro[ALTO][ANCHO];
		for (y = 0; y <ALTO; y++)
			for (x = 0; x <ANCHO; x++){
				aux[y][x]=new Cuadro();
				aux[y][x].x=x;
				aux[y][x].y=y;
				aux[y][x].valor=TipoFicha.VACIA;

			}
		return(aux);
	}

	public Cuadro getUltimoCuadro(TipoFicha t){
		return(ultimos[t.ordinal()]);
	}

	/**
	 * <p>
	 * Cambia el valor de un Cuadro
	 * del panel en ciertas coordenadas
	 * </p>
	 * @param c La ficha debe tener coordenadas x,y del panel
	 * y su nuevo valor. Las coordenadas y los valores deben estar dentro de los rangos del tablero
	 */
	public void SetCuadro(Cuadro c){
		if(c.x <0) throw new IllegalArgumentException("Cuadro invalido:fuera de rango en x");
		else if(c.x > ANCHO-1) throw new IllegalArgumentException("Cuadro invalido:fuera de rango en x");
		else if(c.y <0) throw new IllegalArgumentException("Cuadro invalido:fuera de rango en y");
		else if(c.y > ALTO-1) throw new IllegalArgumentException("Cuadro invalido:fuera de rango en y");
		else if(c.valor.equals(TipoFicha.ANY)) throw new IllegalArgumentException("Operación invalida: El valor " + c.valor.toString() + " No es válido para escritura");
		else{
			// ocupacion grows on every write, even when overwriting or writing VACIA. So it counts
			// writes, not filled squares.
			panel[c.y][c.x].valor=c.valor;
			ocupacion++;
				ultimos[c.valor.ordinal()]=c;
		}
	}
	
	/**
	 * <p>
	 * Devuelve un cuadro del panel
	 * en ciertas coordenadas X,Y (no comprueba la validez)
	 * </p>
	 * @return El cuadro seleccionado en el panel.
	 */
	public Cuadro getCuadro(int x,int y){
		// Returns a copy, so changing it leaves the board untouched.
		return(new Cuadro(panel[y][x].x,panel[y][x].y,panel[y][x].valor));
	}
	
	public Cuadro getCuadro(int index){
		int x,y;
		// Row-major index: on 3x3, index 5 gives x=2, y=1. Dividing by ALTO works because the
		// panel is always square.
		x=index%ANCHO;
		y=index/ALTO;
		return(new Cuadro(panel[y][x]));
	}
	
	public TipoFicha getValorCuadro(Cuadro c){
		return(panel[c.y][c.x].valor);
	}
	
	public List<Cuadro> getDiagonalID(Cuadro c){
		Cuadro cd=new Cuadro(c);
		List<Cuadro> lista=new ArrayList<Cuadro>(ANCHO);
		// Steps back to where the diagonal starts, then walks down-right. From (2,1) on 3x3 it
		// starts at (1,0) and gives (1,0),(2,1).
		int valor=Math.min(cd.x,cd.y);
		cd.x-=valor;
		cd.y-=valor;
		while(((cd.y)<=ALTO-1)&&(cd.x<=ANCHO-1)){
				lista.add(getCuadro(cd.x,cd.y));
				cd.x++;
				cd.y++;
		}
		return(lista);
		}
	
	public List<Cuadro> getDiagonalDI(Cuadro c){
		Cuadro cd=new Cuadro(c);
		List<Cuadro> lista=new ArrayList<Cuadro>(ANCHO);
		// Steps up-right to the edge, then walks down-left. From (0,1) on 3x3: min(2,1)=1, so it
		// starts at (1,0) and gives (1,0),(0,1).
		int valor=Math.min((ANCHO-1)-cd.x,cd.y);
		cd.x+=valor;
		cd.y-=valor;
		while(((cd.y)<=ALTO-1)&&(cd.x>=0)){
				lista.add(getCuadro(cd.x,cd.y));
				cd.x--;
				cd.y++;
		}
		return(lista);
		}
	
	/**
	 * <p>
	 * Obtiene todos caracteres que se encuentran en una linea vertical
	 * pasando por las coordenadas X de la ficha que se le pasa como argumento
	 * </p><p>
	 * El vector está relleno con los cuadros
	 * con valores ANY,X,O o VACIO segun el estado del tablero
	 * </p>
	 * @param c la ficha de la que se quiere obtener las coordenadas X para calcular
	 * la recta vertical
	 * @return Lista de cuadros
	 */
	public List<Cuadro> getVertical(Cuadro c){
		int x=c.x;
		List<Cuadro> lista=new ArrayList<Cuadro>();
		for(int i=0;i<ANCHO;i++)
			lista.add(panel[i][x]);
		return(lista);
	}
	
	/**
	 * <p>
	 * Obtiene todos caracteres que se encuentran en una linea horizontal
	 * pasando por las coordenadas Y de la ficha que se le pasa como argumento
	 * </p><p>
	 * El vector está relleno con los cuadros
	 * con valores ANY,X,O o VACIO segun el estado del tablero
	 * </p>
	 * @param c la ficha de la que se quiere obtener las coordenadas Y para calcular
	 * la recta horizontal
	 * @return Lista de Cuadros de la fila correspondiente
	 */
	public List<Cuadro> getHorizontal(Cuadro c){
		int y=c.y;
		List<Cuadro> lista=new ArrayList<Cuadro>();
		for(int i=0;i<ANCHO;i++)
			lista.add(panel[y][i]);
		return(lista);
		}
	
	/**
	 * Genera una lista de todos las fichas que tiene un tipo de valor dado
	 * ya sea X, O, o las vacias (VACIA)
	 * si se introduce ANY devuelve todos los cuadros
	 */
	public List<Cuadro> getListaCuadros(TipoFicha valor){
		List<Cuadro> lista=new ArrayList<Cuadro>();
		for(int i=0;i<ANCHO*ALTO;i++){
			Cuadro aux=getCuadro(i);
			if(valor.equals(TipoFicha.ANY))
				lista.add(aux);
			else if(aux.valor.equals(valor))
				lista.add(aux);
		}
		return(lista);
	}
	
	public Cuadro getCuadroRND(TipoFicha valor,TipoVector v,Cuadro cf){
		List<Cuadro> cuadros=new ArrayList<Cuadro>();
		List<Cuadro> cuadros_r=new ArrayList<Cuadro>();
		Random r=new Random();
		switch(v){

		case  VERTICAL:
			cuadros=getVertical(cf);
			break;
		case HORIZONTAL:
			cuadros=getHorizontal(cf);
			break;
		case DIAGONALDI:
			cuadros=getDiagonalDI(cf);
			break;
		case DIAGONALID:
			cuadros=getDiagonalID(cf);
			break;
		}
		Cuadro cuadro = null;
		// If no square on the line matches, cuadro is left as the last square examined, whatever
		// its value.
		for(int i=0;i<cuadros.size();i++){
			cuadro=cuadros.get(i);
			if(cuadro.valor.equals(valor)|cuadro.valor.equals(TipoFicha.ANY))
				cuadros_r.add(cuadro);
		}
		if(cuadros_r.size()>0)
			return(cuadros_r.get(r.nextInt(cuadros_r.size())));
		//si no hay ninguno devolvemos el ultimo examinado
		return(cuadro);
	}
	
	
	public Cuadro getCuadroRND(TipoFicha valor){
		Random r=new Random();
		List<Cuadro> cuadros=getListaCuadros(valor);
		if(cuadros.size()>0)
			return(cuadros.get(r.nextInt(cuadros.size())));
		return(null);
	}
	@Override
	public Cuadro getCuadroAdyacenteRND(Cuadro c,TipoFicha valor) {
		Random r=new Random();
		List<Cuadro> cuadros=GetAdyacentes(c,valor);
		if(cuadros.size()>0)
			return(cuadros.get(r.nextInt(cuadros.size())));
		return(null);
	}
	
	/**
	 * Neighbours carry the requested valor, not the board's value, so a query with ANY labels them
	 * ANY.
	 */
	public List<Cuadro> getCuadroAdyacente_Y(Cuadro c,TipoFicha valor){
		List<Cuadro> lista=new ArrayList<Cuadro>(2);
		if((c.y>0))
			if((panel[c.y-1][c.x].valor==valor)|valor.equals(TipoFicha.ANY)){
				Cuadro aux=new Cuadro(c.x,c.y-1,valor);
				lista.add(aux);
				}
		if((c.y<(ALTO-1)))
			if((panel[c.y+1][c.x].valor==valor)||valor.equals(TipoFicha.ANY)){
				Cuadro aux=new Cuadro(c.x,c.y+1,valor);
				lista.add(aux);
				}
		return(lista);
	}
	
	public List<Cuadro> getCuadroAdyacente_X(Cuadro c,TipoFicha valor){
		List<Cuadro> lista=new ArrayList<Cuadro>(2);
		if(c.x>0)
			if((panel[c.y][c.x-1].valor==valor)|valor.equals(TipoFicha.ANY)){
				Cuadro aux=new Cuadro(c.x-1,c.y,valor);
				lista.add(aux);
				}
		if(c.x<(ANCHO-1))
			if((panel[c.y][c.x+1].valor==valor)|valor.equals(TipoFicha.ANY)){
				Cuadro aux=new Cuadro(c.x+1,c.y,valor);
				lista.add(aux);
				}
		return(lista);
	}
	
	public List<Cuadro> getCuadroAdyacente_D(Cuadro c,TipoFicha valor){
		List<Cuadro> lista=new ArrayList<Cuadro>(2);
		if(c.y>0){
			if(c.x>0)
				if((panel[c.y-1][c.x-1].valor==valor)|valor.equals(TipoFicha.ANY)){
					Cuadro aux=new Cuadro(c.x-1,c.y-1,valor);
					lista.add(aux);
				}
			if(c.x<(ANCHO-1))
				if((panel[c.y-1][c.x+1].valor==valor)|valor.equals(TipoFicha.ANY)){
					Cuadro aux=new Cuadro(c.x+1,c.y-1,valor);
					lista.add(aux);
					}
		}
		if(c.y<(ALTO-1)){
			if(c.x<(ANCHO-1))
				if((panel[c.y+1][c.x+1].valor==valor)|valor.equals(TipoFicha.ANY)){
					Cuadro aux=new Cuadro(c.x+1,c.y+1,valor);
					lista.add(aux);
					}
			if(c.x>0)
				if((panel[c.y+1][c.x-1].valor==valor)|valor.equals(TipoFicha.ANY)){
					Cuadro aux=new Cuadro(c.x-1,c.y+1,valor);
					lista.add(aux);
					}
		}
		return(lista);
	}
	
	public List<Cuadro> GetAdyacentes (Cuadro c,TipoFicha valor){
		// Order: diagonals, then vertical, then horizontal, up to 8 squares.
		List<Cuadro> lista=new ArrayList<Cuadro>(10);
		lista.addAll(getCuadroAdyacente_D(c,valor));
		lista.addAll(getCuadroAdyacente_Y(c,valor));
		lista.addAll(getCuadroAdyacente_X(c,valor));
				return(lista);
	}
	
	/**
	 * <p>
	 * Obtiene el número de casillas ocupadas
	 * </p>
	 * @return el número de caracteres ocupados.
	 */
	public int getOcupados(){
		return(ocupacion);
	}
	
	public boolean panelLleno(){
		// True once the write count reaches ANCHO*ALTO, e.g. 9 on 3x3.
		return(ocupacion==ANCHO*ALTO);
	}
	
	/**
	 * mode 0 prints the short form and 1 the long form. Other values print empty brackets. A new
	 * line starts after every ANCHO squares.
	 */
	public void print(int mode){
		int x=0;
		for(int i=0;i<ANCHO*ALTO;i++){
			System.out.print("[");
			if(mode==0) this.getCuadro(i).shortPrint();
			if(mode==1) this.getCuadro(i).print();
			System.out.print("]");
			x++;
			if((x)>ANCHO-1){
				System.out.println();
				x=0;
			}
		}
	}
	
	
	
}
