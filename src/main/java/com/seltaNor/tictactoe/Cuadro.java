package com.seltaNor.tictactoe;

/**
 * Una casilla del tablero: sus coordenadas x,y y la ficha que contiene.
 */
class Cuadro {

	int x;
	int y;
	TipoFicha valor;

	Cuadro()
	{
	}

	Cuadro(int x,int y,TipoFicha valor)
	{
		this.x=x;
		this.y=y;
		this.valor=valor;
	}

	Cuadro(Cuadro c)
	{
		this(c.x,c.y,c.valor);
	}

	/**Forma larga: coordenadas y ficha, p.ej. "1,2 CRUZ"*/
	public void print()
	{
		System.out.print(x+","+y+" "+valor);
	}

	/**Forma corta: X, O o un espacio si esta vacia*/
	public void shortPrint()
	{
		switch(valor)
		{
		case CRUZ: System.out.print("X");break;
		case CIRCULO: System.out.print("O");break;
		default: System.out.print(" ");
		}
	}
}
