/*
 * Holds the brands from AccesBDD.cursorToMarque in a static list that each new instance clears, so
 * only the latest query's rows remain.
 */
package com.drasarex.database;

import com.drasarex.metier.Marque;

import java.util.ArrayList;

public class TableMarque {
	
	private static ArrayList<Marque> lesMarques = new ArrayList<Marque>();
	
	public TableMarque(){
		lesMarques.clear();
	}

	public static ArrayList<Marque> getLesMarques() {
		return lesMarques;
	}

	public static void setLesMarques(Marque marque) {
		lesMarques.add(marque);
	}

	@Override
	public String toString() {
		return lesMarques.toString();
	}

}
