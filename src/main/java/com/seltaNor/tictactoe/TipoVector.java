/*
 * The four line directions through a square checked for three.
 */
package com.seltaNor.tictactoe;

public enum TipoVector {
	
	HORIZONTAL,
	VERTICAL,
	DIAGONALID,
	DIAGONALDI

}
