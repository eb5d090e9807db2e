/*
 * What a square holds; VACIA means empty, and ANY marks a draw result.
 */
package com.seltaNor.tictactoe;

enum TipoFicha {
	
	CRUZ,
	CIRCULO,
	VACIA,
	ANY
	
}
