/*
 * Holds the services built by AccesBDD.cursorToEntretien in one static list shared by every
 * instance; each new instance clears it, so each query replaces the previous results.
 */
package com.drasarex.database;

import com.drasarex.metier.Entretien;

import java.util.ArrayList;

public class TableEntretien {
	
	private static ArrayList<Entretien> lesEntretiens = new ArrayList<Entretien>();
	
	public TableEntretien(){
		lesEntretiens.clear();
	}
	
	public static ArrayList<Entretien> getLesEntretiens() {
		return lesEntretiens;
	}

	public static void setLesEntretiens(Entretien entretien) {
		lesEntretiens.add(entretien);
	}

	@Override
	public String toString() {
		return lesEntretiens.toString();
	}

}
