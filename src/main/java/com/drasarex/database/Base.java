/*
 * Defines the schema of the six tables and creates them when the helper first opens the database.
 * Only voiture and marque declare AUTOINCREMENT, but AccesBDD always supplies t_id itself. Every
 * statement uses IF NOT EXISTS, so running them again leaves any table that already exists, and
 * its rows, as they are.
 */
package com.drasarex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Base extends SQLiteOpenHelper {

	private static final String CREATE_Voiture = "CREATE TABLE IF NOT EXISTS voiture (t_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "immatVoiture TEXT, idMarque INTEGER, " +
			"modeleVoiture TEXT, dateAchat TEXT);";
	
	private static final String CREATE_Marque = "CREATE TABLE IF NOT EXISTS marque (t_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "libelleMarque TEXT, typeMarque TEXT);";
	
	private static final String CREATE_Entretien = "CREATE TABLE IF NOT EXISTS entretien (t_id INTEGER PRIMARY KEY, "
			+ "dateEntretien TEXT, kilometrageEntretien INTEGER, prixTotalEntretien REAL, idVoiture INTEGER);";
	
	private static final String CREATE_Operation = "CREATE TABLE IF NOT EXISTS operation (t_id INTEGER PRIMARY KEY, "
			+ "libelleOperation TEXT, idEntretien INTEGER, totalOperation REAL);";
	
	private static final String CREATE_Prix = "CREATE TABLE IF NOT EXISTS prix (t_id INTEGER PRIMARY KEY, "
			+ "idPiece INTEGER, idOperation INTEGER, prix REAL, quantite INTEGER);";
	
	private static final String CREATE_Piece = "CREATE TABLE IF NOT EXISTS piece (t_id INTEGER PRIMARY KEY, "
			+ "referencePiece TEXT, libellePiece TEXT, idMarque INTEGER, genCode TEXT, idVoiture INTEGER);";
	
	Base maBase;
	
	private Context context;
	

	
	public Base(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
	}
	
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_Voiture);
		db.execSQL(CREATE_Marque);
		db.execSQL(CREATE_Entretien);
		db.execSQL(CREATE_Operation);
		db.execSQL(CREATE_Prix);
		db.execSQL(CREATE_Piece);

	}

	/**
	 * Reruns the CREATE statements, which only adds missing tables; existing tables keep their
	 * columns and data.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

}
