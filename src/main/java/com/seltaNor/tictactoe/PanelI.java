/*
 * Declares the board operations that Panel implements for a square grid of Cuadro cells: access by
 * coordinates or by row-major index, rows, columns and diagonals through a cell, listing, random
 * picks and neighbours filtered by TipoFicha, plus the occupancy count and the last cell written
 * for each value.
 */
package com.seltaNor.tictactoe;

import java.util.List;

public interface PanelI {

	 Panel getPanel();

	 Cuadro getUltimoCuadro(TipoFicha t);

	 void SetCuadro(Cuadro c);

	 Cuadro getCuadro(int x,int y);
	
	 Cuadro getCuadro(int index);
	
	 TipoFicha getValorCuadro(Cuadro c);
	
	 List<Cuadro> getDiagonalID(Cuadro c);
	
	 List<Cuadro> getDiagonalDI(Cuadro c);
	
	 List<Cuadro> getVertical(Cuadro c);
	
	 List<Cuadro> getHorizontal(Cuadro c);
	
	 List<Cuadro> getListaCuadros(TipoFicha valor);
	
	 Cuadro getCuadroRND(TipoFicha valor,TipoVector v,Cuadro cf);
	
	
	 Cuadro getCuadroRND(TipoFicha valor);
	
	 Cuadro getCuadroAdyacenteRND(Cuadro c,TipoFicha valor);
	
	 List<Cuadro> getCuadroAdyacente_Y(Cuadro c,TipoFicha valor);
	
	 List<Cuadro> getCuadroAdyacente_X(Cuadro c,TipoFicha valor);
	
	 List<Cuadro> getCuadroAdyacente_D(Cuadro c,TipoFicha valor);
	
	 List<Cuadro> GetAdyacentes (Cuadro c,TipoFicha valor);
	
	 int getOcupados();
	
	 boolean panelLleno();
	
	 void print(int mode);
}
