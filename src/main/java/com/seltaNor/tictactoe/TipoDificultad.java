/*
 * The two difficulty levels passed to the move engine's constructor.
 */
package com.seltaNor.tictactoe;

public enum TipoDificultad {
	
	TONTO,
	LISTO
}
