/*
 * Holds the cars from AccesBDD.cursorToVoiture in one static list shared by all instances, cleared
 * whenever a new instance is built.
 */
package com.drasarex.database;

import com.drasarex.metier.Voiture;

import java.util.ArrayList;

public class TableVoiture {
	
	private static ArrayList<Voiture> lesVoitures = new ArrayList<Voiture>();
	
	public TableVoiture(){
		lesVoitures.clear();
	}
	
	public static ArrayList<Voiture> getLesVoitures() {
		return lesVoitures;
	}

	public static void setLesVoitures(Voiture voiture) {
		lesVoitures.add(voiture);
	}

	@Override
	public String toString() {
		return lesVoitures.toString();
	}

}
