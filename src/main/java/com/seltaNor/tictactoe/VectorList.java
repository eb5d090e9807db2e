/*
 * A growable list of lists. Each inner list is reached by its position in insertion order.
 * addNewList without an argument appends an empty inner list and returns it so the caller can fill
 * it. Every indexed method throws IndexOutOfBoundsException for a position that does not exist.
 * removeAll drops every inner list.
 */
package com.seltaNor.tictactoe;

import java.util.ArrayList;

public class VectorList<T extends Object> {

	private ArrayList<ArrayList<T>> lista;
	
	VectorList()
	{
		lista = new ArrayList<ArrayList<T>>();
	}
	
	public ArrayList<T> addNewList()
	{
		lista.add(new ArrayList<T>());
		return lista.get(lista.size() - 1);
	}
	
	public void addNewList(ArrayList<T> nueva_lista)
	{
		lista.add(nueva_lista);
	}
	
	public ArrayList<T> getList(int index)
	{
		return lista.get(index);
	}
	
	public int getLenght()
	{
		return lista.size();
	}
	
	public void removeAll()
	{
		lista.clear();
	}
		
	public int getLenght(int Listnumber)
	{
		return lista.get(Listnumber).size();
	}
	
	public void addItem(int Listnumber, T item)
	{
		lista.get(Listnumber).add(item);
	}
	
	public T getItem(int ListNumber, int index)
	{
		return lista.get(ListNumber).get(index);
	}
	

}
