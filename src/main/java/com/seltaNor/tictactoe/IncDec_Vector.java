package com.seltaNor.tictactoe;

/**
 * Vector de contadores (el marcador de JuegoView: 0 empates, 1 victorias de X, 2 victorias de O).
 */
class IncDec_Vector {

	private int[] valores;

	IncDec_Vector(int size)
	{
		valores=new int[size];
	}

	public void inc(int index,int cantidad)
	{
		valores[index]+=cantidad;
	}

	public int getValue(int index)
	{
		return valores[index];
	}
}
