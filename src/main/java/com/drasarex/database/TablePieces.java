/*
 * Holds the parts from AccesBDD.cursorToPieces in a static list that each constructor call clears;
 * toString keeps Object's default.
 */
package com.drasarex.database;

import com.drasarex.metier.Pieces;

import java.util.ArrayList;

public class TablePieces {
	
	private static ArrayList<Pieces> lesPieces = new ArrayList<Pieces>();
	
	public TablePieces(){
		lesPieces.clear();
	}
	
	public static ArrayList<Pieces> getLesPieces() {
		return lesPieces;
	}

	public static void setLesPieces(Pieces pieces) {
		lesPieces.add(pieces);
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
