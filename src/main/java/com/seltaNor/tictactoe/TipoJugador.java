/*
 * Kind of player; the game screen creates HUMANO and CPU players.
 */
package com.seltaNor.tictactoe;

enum TipoJugador {
	
	HUMANO,
	CPU,
	BLUETOOTH
	
}
