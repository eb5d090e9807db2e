/*
 * Judges the board and picks CPU moves for a game on a PanelI board. For each player's last square
 * it counts crosses, circles and empties along the four lines through it. ActualizaEstado must be
 * called before obtenerMovimiento, because it fills lastj1, lastj2, s1 and s2, which move
 * selection reads. Whose turn it is comes from the static Jugador.turno.
 */
package com.seltaNor.tictactoe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TicTacToeEngine {
	
	private Jugador j1;
	private Jugador j2;
	private PanelI p;
	private List<SumasJugada> s1;
	private List<SumasJugada> s2;
	private Ganador ganador;
	private Cuadro lastj1;
	private Cuadro lastj2;
	private TipoDificultad dificultad;
	private boolean hayGanador;
	private Random rand;
	private Jugador j;
	
	
	public TicTacToeEngine(PanelI p, TipoDificultad dificultad)
	{
		this.p = p;
		this.dificultad = dificultad;
		lastj1 = null;
		lastj2 = null;
		rand = new Random();
		hayGanador = false;
		
	}
	

	
	
	/**
	 * Counts the marks on one line through target. A square holding ANY counts toward none of the
	 * three totals.
	 */
	private SumasJugada getSumasJugada(Cuadro target, TipoVector direccion)
	{
		List<Cuadro> l = null;
		int cruces = 0, circulo = 0,  vacias = 0;
		
		switch (direccion)
		{
		case DIAGONALDI:
			l = p.getDiagonalDI(target);
			break;
		case DIAGONALID:
			l = p.getDiagonalID(target);
			break;
		case HORIZONTAL:
			l = p.getHorizontal(target);
			break;
		case VERTICAL:
			l = p.getVertical(target);
			break;			
		}
		
		Iterator<Cuadro> it = l.iterator();
		while (it.hasNext())
		{
			Cuadro aux = it.next();
			if (aux.valor.equals(TipoFicha.CRUZ))
			{
				cruces += 1;
			}
			if (aux.valor.equals(TipoFicha.CIRCULO))
			{
				circulo += 1;
			}
			if (aux.valor.equals(TipoFicha.VACIA))
			{
				vacias += 1;
			}			
		}
		
		return new SumasJugada(direccion, cruces, circulo, vacias);
	}
	
	
	private List<SumasJugada> SumarizarJugada(Cuadro target)
	{
		List<SumasJugada> r = new ArrayList<SumasJugada>();
		r.add(getSumasJugada(target, TipoVector.HORIZONTAL));
		r.add(getSumasJugada(target, TipoVector.VERTICAL));
		r.add(getSumasJugada(target, TipoVector.DIAGONALID));
		r.add(getSumasJugada(target, TipoVector.DIAGONALDI));
		return r;
	}
	
	public void setJugadores(Jugador j1, Jugador j2)
	{
		this.j1 = j1;
		this.j2 = j2;
	}
	

	/**
	 * Collects one random empty square from each line in s that has exactly ficha marks of either
	 * kind and blancas_deseadas empties. With ficha 2 and blancas 1, that is the square that
	 * completes or blocks three in a row.
	 */
	private List<Cuadro> getMejorMovimiento(List<SumasJugada> s,
			Cuadro last, int ficha, int blancas_deseadas)
	{
		List<Cuadro> l = new ArrayList<Cuadro>();
		Cuadro aux;
		for (int i=0; i<s.size(); i++)
		{
			SumasJugada sj = s.get(i);
			if ((sj.circulo == ficha && sj.vacia == blancas_deseadas) ||
				(sj.cruz == ficha && sj.vacia == blancas_deseadas))
			{
				aux = p.getCuadroRND(TipoFicha.VACIA, sj.name, last);
				if (aux!=null) l.add(aux);
			}
		}
		return l;
	}
	
	
	public Ganador getGanador() {		
		return ganador;
	}

	
	
	
	/**
	 * Returns null until both players have at least one mark on the board. Only lines through the
	 * two latest squares are checked, and a later match overwrites an earlier one.
	 */
	public Ganador ActualizaEstado()
	{
		
			
		if (p==null)
			throw new IllegalStateException("Opps!, No tengo panel en el que mirar...");
		if (j1==null || j2==null)
			throw new IllegalArgumentException("Opps!, Si me faltan jugadores no puedo pensar...");
		
		lastj1 = p.getUltimoCuadro(j1.getTipoficha());
		lastj2 = p.getUltimoCuadro(j2.getTipoficha());
		
		if (lastj1==null || lastj2==null)
			return null;
		
		if (Jugador.turno == 1) j = j1; else j = j2;
		
		s1 = SumarizarJugada(lastj1);
		s2 = SumarizarJugada(lastj2);
		
		Ganador ganador = null;
		
		for (int i=0; i<s1.size(); i++)
		{
			SumasJugada sj = s1.get(i);
			if (sj.circulo==3) ganador = new Ganador(TipoFicha.CIRCULO, sj.name, lastj1);
			if (sj.cruz==3) ganador = new Ganador(TipoFicha.CRUZ, sj.name, lastj1);			
		}
		
		for (int i=0; i<s2.size(); i++)
		{
			SumasJugada sj = s2.get(i);
			if (sj.circulo==3) ganador = new Ganador(TipoFicha.CIRCULO, sj.name, lastj2);
			if (sj.cruz==3) ganador = new Ganador(TipoFicha.CRUZ, sj.name, lastj2);			
		}
		
		// A full board with no line of three gives a draw result: ANY with no vector or square.
		if (p.panelLleno() && ganador == null)
		{
			hayGanador = true;
			ganador = new Ganador(TipoFicha.ANY, null, null);
		}
		
		// The field is set only on a result, so getGanador keeps the last win or draw, and
		// hayGanador then stays true for this engine.
		if (ganador!=null)
		{
			hayGanador = true;
			this.ganador = ganador;
			
		}
		
		return ganador;
		
	}
	
	
	public Cuadro obtenerMovimiento()
	{
		
		// A random empty square is returned when player 1 is to move and has no mark yet, or on
		// any other turn when player 2 has no mark yet.
		Cuadro r = p.getCuadroRND(TipoFicha.VACIA);
		
		if (Jugador.turno == 1 && lastj1 ==null)
		{
			return r;
		} else
		{
			if (lastj2 == null) 
			{
				return r;
			}			
		}
		if (hayGanador) return null;
		
		List <Cuadro> l1 = new ArrayList<Cuadro>();
		List <Cuadro> l2 = new ArrayList<Cuadro>();
		
		
		
		
		switch(Jugador.turno)
		{
		
			// Move order for player 1: complete a line of two plus one empty through its own last
			// square, taking the first found. If none, block such a line through the opponent's
			// last square. If none, extend a line with one mark and two empties. Otherwise pick
			// any empty square.
			case 1:
				
				
				l1 = getMejorMovimiento(s1, lastj1, 2,1);
				if (!l1.isEmpty())
				{
					r = l1.get(0);
				} else
				{
					l1 = getMejorMovimiento(s2, lastj2, 2,1);
					if (l1.isEmpty())
					{
						if (l2.isEmpty())
						{
							l2 = getMejorMovimiento(s1, lastj1, 1,2);							
						}
						if (l2.isEmpty())
						{
							r = p.getCuadroRND(TipoFicha.VACIA);
						} else
						{
							r = l2.get(rand.nextInt(l2.size()));
						}						
					}
					else
					{
						r = l1.get(rand.nextInt(l1.size()));
					}
				}
				
			
			break;
			
			// Same order as case 1 with the roles swapped. Lines through player 2's last square
			// are tried first.
			case 2:
				
				l1 = getMejorMovimiento(s2, lastj2, 2,1);
				if (!l1.isEmpty())
				{
					r = l1.get(0);
				} else
				{
					l1 = getMejorMovimiento(s1, lastj1, 2,1);
					if (l1.isEmpty())
					{
						if (l2.isEmpty())
						{
							l2 = getMejorMovimiento(s2, lastj2, 1,2);							
						}
						if (l2.isEmpty())
						{
							r = p.getCuadroRND(TipoFicha.VACIA);
						} else
						{
							r = l2.get(rand.nextInt(l2.size()));
						}						
					}
					else
					{
						r = l1.get(rand.nextInt(l1.size()));
					}
				}
				
			
			break;
		}
		
		
		return r;
	}
	
	
	
	/**
	 * A result: the winning mark (ANY for a draw), the winning line's direction and the last
	 * square on that line.
	 */
	public class Ganador {
		TipoFicha FichaGanadora;
		TipoVector VectorGanador;
		Cuadro CuadroGanador;
		public Ganador(TipoFicha f, TipoVector v, Cuadro l)
		{
			this.FichaGanadora = f;
			this.VectorGanador = v;
			this.CuadroGanador = l;
		}
	}
	
	
	public class SumasJugada {
		public SumasJugada(TipoVector name,int cruz,int circulo,int vacia) {
			this.name = name;
			this.cruz=cruz;
			this.circulo=circulo;
			this.vacia=vacia;
		}
		
		/**
		 * Gives the number of squares on the line that hold CRUZ, CIRCULO or VACIA.
		 */
		public int sumatotal()
		{
			return cruz+circulo+vacia;			
		}
		
		public final TipoVector name;
		public final int cruz;
		public final int circulo;
		public final int vacia;
		
	}
	

	
}
