/*
 * Describes one player by name, control type and piece, plus a static turn value shared by all
 * players that each constructor resets to 0.
 */
package com.seltaNor.tictactoe;

class Jugador{

	private String Nombre;// Identificador del jugador
	private TipoJugador tipo;//tipo de conducion del jugador CPU o HUMANO
	private TipoFicha ficha;
	/**
	 * 1 gives the move to the first player and 2 to the second. It is volatile because the AI
	 * thread reads and switches it.
	 */
	static volatile int turno;
	
	Jugador(String Nombre,TipoJugador tipo,TipoFicha tf)
	{
		this.Nombre=Nombre;
		this.tipo=tipo;
		this.ficha=tf;
		turno=0;
	}
	
	
	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public TipoJugador getTipo() {
		return tipo;
	}
	
	public TipoFicha getTipoficha(){
		return ficha;
	}

	public void setTipo(TipoJugador tipo) {
		this.tipo = tipo;
	}
	
	
}
