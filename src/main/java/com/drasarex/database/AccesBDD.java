/*
 * Provides static read, insert, update and delete access to a local SQLite database of cars,
 * brands, services, operations, prices and parts, through one connection shared in static fields.
 * The constructor must run first to build the Base helper, then open() sets the shared handle that
 * every other method uses, and close() releases it. Each insert method works out the next t_id
 * itself from a row count and the last row read, then runs a parameterized INSERT. Each read
 * method runs a query and passes the Cursor to a private cursorTo converter, which closes it and
 * returns either one domain object (or null when no row matches) or a Table holder filled with
 * every row.
 */
package com.drasarex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drasarex.metier.Entretien;
import com.drasarex.metier.Marque;
import com.drasarex.metier.Operation;
import com.drasarex.metier.Pieces;
import com.drasarex.metier.Prix;
import com.drasarex.metier.Voiture;

import java.io.Serializable;

public class AccesBDD implements Serializable{
	
	/**
	 * Public column names, reused by callers and by the SQL built below; every t_id constant has
	 * the same value because each table keys on a column of that name.
	 */
	public static final String t_id_Voiture = "t_id";
	public static final String immatriculation_voiture = "immatVoiture";
	public static final String idMarque_Voiture = "idMarque";
	public static final String modele_Voiture = "modeleVoiture";
	public static final String date_achat_Voiture = "dateAchat";
	public static final String t_id_Marque = "t_id";
	public static final String libelleMarque = "libelleMarque";
	public static final String id_Voiture = "idVoiture";
	public static final String t_id_Entretien = "t_id";
	public static final String dateEntretien = "dateEntretien";
	public static final String kilometrageEntretien = "kilometrageEntretien";
	public static final String prix_total_Entretien = "prixTotalEntretien";
	public static final String t_id_operation = "t_id";
	public static final String libelleOperation = "libelleOperation";
	public static final String idEntretienDansOperation = "idEntretien";
	public static final String totalOperation = "totalOperation";
	
	/**
	 * Passed to Base; raising it makes the helper call onUpgrade on the next open.
	 */
	private static final int VERSION_BDD = 1;
	private static final String NOM_BDD = "entretien_auto.db";
	private static final String table_name_Voiture = "voiture";
	private static final String table_name_Marque = "marque";
	private static final String table_name_Entretien = "entretien";
	private static final String table_name_operation = "operation";
	


	/**
	 * Static, so each new AccesBDD replaces the helper for every caller; open() must be called
	 * after the constructor.
	 */
	private static Base maBaseSQLite;
	
	/**
	 * Null until open() runs; every query and insert below dereferences it.
	 */
	private static SQLiteDatabase bdd;
	
	private static boolean exit = false;
	
	public AccesBDD(Context context){
		maBaseSQLite = new Base(context, NOM_BDD, null, VERSION_BDD);
	}
	
	/**
	 * On its first call, getWritableDatabase creates the database file and runs Base.onCreate,
	 * which builds the tables.
	 */
	public static void open(){
		bdd = maBaseSQLite.getWritableDatabase();
	}
	
	/**
	 * Closes both the handle and the helper, so open() is needed again before any further query.
	 */
	public static void close(){
		bdd.close();
		maBaseSQLite.close();
	}
	
	/**
	 * Only brand rows whose typeMarque is 'pieces' are removed; a brand of another type with the
	 * same label is kept.
	 */
	public static void supprimerMarquePieces(String nomMarque)
	{
		String sql = "DELETE FROM marque WHERE libelleMarque=?" + " AND typeMarque=" +"'pieces'";
		bdd.execSQL(sql, new Object[]{nomMarque});
	}
	
	/**
	 * A row is removed only when both its t_id and its car id match.
	 */
	public static void supprimerPieces(String idPieces, String idVoiture)
	{
		String sql = "DELETE FROM piece WHERE t_id=?" + " AND idVoiture=?";
		bdd.execSQL(sql, new Object[]{idPieces, idVoiture});
	}
	
	/**
	 * Looks up the first operation with this label in this service, then deletes that operation
	 * and every price row whose idOperation is its t_id; the prix argument is not used. When
	 * nothing matches, nothing is deleted.
	 */
	public static void supprimerOperation(String libelle, String idEntretien,String prix)
	{
		
		Cursor c = bdd.rawQuery("Select t_id from " + table_name_operation +" WHERE libelleOperation=?" +
				" AND idEntretien=?", new String[]{String.valueOf(libelle), String.valueOf(idEntretien)});
		if (c.moveToFirst()){
			String sql = "DELETE FROM operation WHERE t_id=" + "'"+c.getString(c.getColumnIndex("t_id"))+"'" ;
			bdd.execSQL(sql); 
			String sqlPrix = "DELETE FROM prix WHERE idOperation=" + "'"+c.getString(c.getColumnIndex("t_id"))+"'" ;
			bdd.execSQL(sqlPrix); 
		}
		c.close();
	}
	
	/**
	 * Computes the new t_id before inserting: with 0 rows the id is "1"; otherwise the t_id of the
	 * last row returned by the SELECT is read and incremented, so a last t_id of 7 gives "8". The
	 * same scheme is repeated in every envoyerRequete method below.
	 */
	public static void envoyerRequetePieces(String ref, String libelle, String idMarque, String genCode, String idVoiture)
	{
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from piece", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from piece", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		String sql1 = "insert into piece (t_id, referencePiece, libellePiece, idMarque, genCode, idVoiture) " +
				"values(?, ?, ?, ?, ?, ?)";
		bdd.execSQL(sql1, new Object[]{idFinal, ref, libelle, idMarque, genCode, idVoiture});
	}
	
	/**
	 * type is stored in typeMarque; supprimerMarquePieces matches that column against 'pieces'.
	 */
	public static void envoyerRequeteMarque(String libelleDeLaMarque, String type){
		
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from marque", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from marque", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		String sql1 = "insert into marque ("+t_id_Marque+",libelleMarque, typeMarque) " +
				"values(?, ?, ?)";
		bdd.execSQL(sql1, new Object[]{idFinal, libelleDeLaMarque, type});
		
	}
	
	/**
	 * The values array puts idMarqueV before modele_V so it lines up with the column list of the
	 * INSERT.
	 */
	public static void envoyerRequeteVoiture(String immat_voiture, String modele_V, 
			String idMarqueV, String dateAchat){
		
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from voiture", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from voiture", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		maBaseSQLite.getWritableDatabase();
		String sql1 = "insert into voiture ("+t_id_Voiture+","+immatriculation_voiture+","+
				idMarque_Voiture+","+modele_Voiture+","+date_achat_Voiture+
				") values(?, ?, ?, ?, ?)";
		bdd.execSQL(sql1, new Object[]{idFinal, immat_voiture, idMarqueV, modele_V, dateAchat});
	
	}
	
	/**
	 * Only date, mileage and car are written; prixTotalEntretien stays null in the new row.
	 */
	public static void envoyerRequeteEntretien(String dateDEntretien, String km, String idvoiture){
		
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from entretien", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from entretien", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		maBaseSQLite.getWritableDatabase();
		String sql1 = "INSERT INTO " + table_name_Entretien + " ("+ t_id_Entretien +", "+dateEntretien+", "+
				kilometrageEntretien+", "+id_Voiture+") " + "VALUES (?, ?, ?, ?)";
		bdd.execSQL(sql1, new Object[]{idFinal, dateDEntretien, km, idvoiture});
	
	}
	
	/**
	 * Inserts a row holding only its id and service, and returns that id so the caller can then
	 * fill in label and total with updateRequeteoperations.
	 */
	public static String envoyerRequeteOperations(String idEntretien){
		
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from operation", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from operation", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		maBaseSQLite.getWritableDatabase();
		String sql1 = "INSERT INTO " + table_name_operation + " ("+t_id_operation+","+idEntretienDansOperation+") " +
				"values(?, ?)";
		bdd.execSQL(sql1, new Object[]{idFinal, idEntretien});
		return idFinal;
	
	}
	
	/**
	 * Sets label and total on the operation row whose t_id is idOperation; both values arrive as
	 * strings and are bound as parameters.
	 */
	public static void updateRequeteoperations(String libelleOperation, String totalOperation, String idOperation){
		String sql = "UPDATE " + table_name_operation + " SET "+AccesBDD.libelleOperation+"=?, " +
				AccesBDD.totalOperation+"=? WHERE "+t_id_operation+"=?";
		bdd.execSQL(sql, new Object[]{libelleOperation, totalOperation, idOperation});
	}
	
	/**
	 * Matches on label alone, whatever the typeMarque, and returns the first matching row or null.
	 */
	public static Marque getMarqueWithNom(String nom){
		Cursor c = bdd.rawQuery("SELECT "+t_id_Marque+","+libelleMarque+" from "+table_name_Marque+" where "+libelleMarque+" = ?", new String[]{String.valueOf(nom)});
		return cursorToLaMarque(c);
	}

	public static Marque getMarqueWithId(String id){
		Cursor c = bdd.rawQuery("SELECT "+t_id_Marque+","+libelleMarque+" from "+table_name_Marque+" where "+t_id_Marque+" = ?", new String[]{String.valueOf(id)});
		return cursorToLaMarque(c);
	}
	
	/**
	 * The column order (model, id, brand id) is the order cursorToLaVoiture reads by index.
	 */
	public static Voiture getVoitureParImmat(String immat){
		Cursor c = bdd.rawQuery("SELECT "+modele_Voiture+","+t_id_Voiture +","+idMarque_Voiture+
				" from "+table_name_Voiture+" where "+immatriculation_voiture+" = ?", new String[]{String.valueOf(immat)});
		return cursorToLaVoiture(c);
	}
	
	/**
	 * Returns null on an empty cursor; otherwise reads only the first row and stores the brand id
	 * string through setMarque.
	 */
	private static Voiture cursorToLaVoiture(Cursor c){
		if (c.getCount() == 0){
			c.close();
			return null;
		}
		else{
			c.moveToFirst();
			Voiture voiture = new Voiture();
			voiture.setModele(c.getString(0));
			voiture.setIdVoiture(c.getString(1));
			voiture.setMarque(c.getString(2));
			c.close();
			return voiture;
		}
	}
	
	/**
	 * Returns only the date and mileage of the service with this t_id, or null when there is none.
	 */
	public static Entretien getInfosEntretien(String id) {
		
		Cursor c = bdd.rawQuery("SELECT "+dateEntretien+","+kilometrageEntretien+" from "+table_name_Entretien+" where "+t_id_Entretien+" = ?", new String[]{String.valueOf(id)});
		return cursorToLEntretien(c);
	}
    /**
     * Returns every operation of the given service, in the column order the Operation constructor
     * takes.
     */
    public static TableOperation recupererOperation(String idEntretien){
    	
		Cursor cur = bdd.rawQuery("SELECT "+t_id_operation+", "+libelleOperation +","+idEntretienDansOperation+","+totalOperation
				+ " from "+table_name_operation+" where "+idEntretienDansOperation+" = ?", new String[]{String.valueOf(idEntretien)});
		return cursorToOperation(cur);
		
	}
	/**
	 * Creating the TableOperation clears the shared static list, then each row is appended through
	 * the static setter; the result is read through TableOperation.getLesOperations(), and an
	 * empty cursor leaves that list empty.
	 */
	private static TableOperation cursorToOperation(Cursor cur) {
		TableOperation tableOperation = new TableOperation();
		if (cur.getCount() != 0){
			cur.moveToFirst();
			
			Operation operation = new Operation(cur.getString(0), cur.getString(1),
					cur.getString(2), cur.getString(3));
			
			tableOperation.setLesOperations(operation);
			
			while (cur.moveToNext()){
				Operation operation1 = new Operation(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3));
				
				tableOperation.setLesOperations(operation1);
				
			}
			cur.close();
			return tableOperation;
		}
		cur.close();
		return tableOperation;
		
	}
	/**
	 * Unlike recupererOperation, keeps only the first operation of the service, with just its id
	 * and label, or null.
	 */
	public static Operation recupererIdLibelleOperation(String idEntretien) {
		Cursor cur = bdd.rawQuery("SELECT "+t_id_operation+", "+libelleOperation
				+ " from "+table_name_operation+" where "+idEntretienDansOperation+" = ?", new String[]{String.valueOf(idEntretien)});
		return cursorToLOperation(cur);
	}
	private static Operation cursorToLOperation(Cursor cur) {
		if (cur.getCount() == 0){
			cur.close();
			return null;
		}
		else{
			cur.moveToFirst();
			Operation operation = new Operation();
			operation.setId(cur.getString(0));
			operation.setLibeOperation(cur.getString(1));
			cur.close();
			return operation;
		}
	
	}
	private static Entretien cursorToLEntretien(Cursor c){
		if (c.getCount() == 0){
			c.close();
			return null;
		}
		else{
			c.moveToFirst();
			Entretien entretien = new Entretien();
			entretien.setDateDeEntretien(c.getString(0));
			entretien.setKilometrage(c.getString(1));
			c.close();
			return entretien;
		}
	}
	
    /**
     * Lists every car with no filter; the column order is the argument order of the Voiture
     * constructor in cursorToVoiture.
     */
    public static TableVoiture rechercherVoiture(){
    	
		Cursor cur = bdd.rawQuery("SELECT "+modele_Voiture+","+idMarque_Voiture +","+immatriculation_voiture+","+t_id_Voiture+", "+date_achat_Voiture+
				" from "+table_name_Voiture, new String[]{});
		return cursorToVoiture(cur);
		
	}
    
    /**
     * Lists every service of one car, including the total price column.
     */
    public static TableEntretien rechercherEntretien(String idVoiture){
		Cursor cur = bdd.rawQuery("SELECT "+t_id_Entretien+","+dateEntretien+", "+kilometrageEntretien+", "+id_Voiture+", "+prix_total_Entretien+
				" from "+table_name_Entretien+" where "+id_Voiture+
				" = ?", new String[]{String.valueOf(idVoiture)});
		return cursorToEntretien(cur);
		
	}
    
    /**
     * Returns each brand of every type, with typeMarque as the third column.
     */
    public static TableMarque rechercherMarque(){
		Cursor cur = bdd.rawQuery("SELECT " +t_id_Marque+","+libelleMarque+", typeMarque "+
				" from "+table_name_Marque, new String[]{});
		return cursorToMarque(cur);
		
	}
    
    /**
     * Lists every part of every car, with no filter.
     */
    public static TablePieces rechercherPieces(){
		Cursor cur = bdd.rawQuery("SELECT t_id, referencePiece, libellePiece, idMarque, genCode, idVoiture from piece", new String[]{});
		return cursorToPieces(cur);
	}
    
    public static TableOperation rechercherOperation(){
		Cursor cur = bdd.rawQuery("SELECT "+t_id_operation+","+libelleOperation+","+idEntretienDansOperation+","+totalOperation+" from "+table_name_operation, new String[]{});
		return cursorToOperation(cur);
	}
    
  

	/**
	 * Same fill pattern as cursorToOperation, here on the shared TablePieces list.
	 */
	private static TablePieces cursorToPieces(Cursor cur) {
		TablePieces tablePieces = new TablePieces();
		if (cur.getCount() != 0){
			cur.moveToFirst();

			Pieces unePieces = new Pieces(cur.getString(0), cur.getString(1),
					cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5));

			tablePieces.setLesPieces(unePieces);
			
			while (cur.moveToNext()){
				Pieces unePieces1 = new Pieces(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5));

				tablePieces.setLesPieces(unePieces1);
			}
			cur.close();
			return tablePieces;
		}
		cur.close();
		return tablePieces;
		
	}
	
	/**
	 * Same fill pattern, on the shared TableEntretien list; columns 0 to 4 are id, date, mileage,
	 * car id and total.
	 */
	private static TableEntretien cursorToEntretien(Cursor cur) {
		TableEntretien tableEntretien = new TableEntretien();
		if (cur.getCount() != 0){
			cur.moveToFirst();

			Entretien entretien = new Entretien(cur.getString(0), cur.getString(1),
					cur.getString(2), cur.getString(3), cur.getString(4));

			tableEntretien.setLesEntretiens(entretien);
			
			while (cur.moveToNext()){
				Entretien entretien1 = new Entretien(cur.getString(0), cur.getString(1),
						cur.getString(2), cur.getString(3), cur.getString(4));

				tableEntretien.setLesEntretiens(entretien1);
			}
			cur.close();
			return tableEntretien;
		}
		cur.close();
		return tableEntretien;
	
	}
	
	/**
	 * Returns null on an empty cursor; otherwise builds a brand from the id and label of the first
	 * row.
	 */
	private static Marque cursorToLaMarque(Cursor c){
		if (c.getCount() == 0){
			c.close();
			return null;
		}
		else{
			c.moveToFirst();
			Marque marque = new Marque();
			marque.setId(c.getString(0));
			marque.setNom(c.getString(1));
			c.close();
			return marque;
		}
	}
	
	private static TableMarque cursorToMarque(Cursor c) {
		TableMarque tableMarque = new TableMarque();
		if (c.getCount() != 0){
			c.moveToFirst();

			// The label (column 1) comes first and the id (column 0) second, which is the argument
			// order the Marque constructor is called with here.
			Marque uneMarque = new Marque(c.getString(1), c.getString(0),
					c.getString(2));

			tableMarque.setLesMarques(uneMarque);
			
			while (c.moveToNext()){
				Marque uneMarque1 = new Marque(c.getString(1), c.getString(0),
						c.getString(2));

				tableMarque.setLesMarques(uneMarque1);
			}
			c.close();
			return tableMarque;
		}
		c.close();
		return tableMarque;
		
	}
	
	
	/**
	 * Same fill pattern, on the shared TableVoiture list.
	 */
	private static TableVoiture cursorToVoiture(Cursor c) {
		TableVoiture tableVoiture = new TableVoiture();
		if (c.getCount() != 0){
			c.moveToFirst();

			Voiture voiture = new Voiture(c.getString(0), c.getString(1),
					c.getString(2), c.getString(3), c.getString(4));

			tableVoiture.setLesVoitures(voiture);
			
			while (c.moveToNext()){
				Voiture voiture1 = new Voiture(c.getString(0), c.getString(1),
						c.getString(2), c.getString(3), c.getString(4));

				tableVoiture.setLesVoitures(voiture1);
			}
			c.close();
			return tableVoiture;
		}
		c.close();
		return tableVoiture;
	
	}

	
	/**
	 * The id is matched against idOperation, not against the price row's own t_id, and only the
	 * first matching price row is returned.
	 */
	public static Prix recupererInfoPrix(String id) {
		
		Cursor cur = bdd.rawQuery("SELECT t_id, idPiece, idOperation, prix, quantite from prix where idOperation =?", new String[]{String.valueOf(id)});
		return cursorToLePrix(cur);
		
	}

	private static Prix cursorToLePrix(Cursor cur) {
		if (cur.getCount() == 0){
			cur.close();
			return null;
		}
		else{
			cur.moveToFirst();
			Prix prix = new Prix();
			prix.setT_id_Prix(cur.getString(0));
			prix.setIdPiece(cur.getString(1));
			prix.setIdOperation(cur.getString(2));
			prix.setPrix(cur.getString(3));
			prix.setQuantite(cur.getString(4));
			cur.close();
			return prix;
		}
	
	}

	/**
	 * Uses the same count-then-last-row id scheme as the other insert methods, then stores the
	 * part, operation, price and quantity as bound parameters.
	 */
	public static void envoyerRequetePrix(String idPiece, String idOperation, String prix, String qte) {
		
		String idFinal = "";
		Cursor c = bdd.rawQuery("SELECT count(t_id) from prix", new String[]{});
		c.moveToFirst();
		String chiffreId = c.getString(0);
		int chiffreIdFinal = Integer.parseInt(chiffreId);
		c.close();
		if (chiffreIdFinal == 0){
			chiffreIdFinal=chiffreIdFinal+1;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		else{
			c = bdd.rawQuery("SELECT t_id from prix", new String[]{});
			c.moveToLast();
			chiffreId = c.getString(0);
			c.close();
			chiffreIdFinal = Integer.parseInt(chiffreId);
			chiffreIdFinal++;
			idFinal = String.valueOf(chiffreIdFinal);
		}
		
		String sql = "INSERT INTO prix (t_id,idPiece,idOperation,prix,quantite) " +
				"VALUES (?, ?, ?, ?, ?)";
		bdd.execSQL(sql, new Object[]{idFinal, idPiece, idOperation, prix, qte});

	}

}
