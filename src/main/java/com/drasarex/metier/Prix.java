/*
 * Holds one price row as strings: a price and a quantity tied to a piece id and an operation id,
 * plus the row's own id. The values are set either all at once through prix or one by one through
 * the setters, and none of them is parsed or checked.
 */
package com.drasarex.metier;

public class Prix {

	private String idOperation;
	private String idPiece;
	private String prix;
	private String quantite;
	private String t_id_Prix;

	/**
	 * This is an ordinary method, not a constructor, so a Prix made with new keeps every field
	 * null until this method or the setters run.
	 */
	public void prix(String t_id, String idpiece, String idoperation,
			String prix, String quantite) {
		t_id_Prix = t_id;
		idPiece = idpiece;
		idOperation = idoperation;

		this.prix = prix;
		this.quantite = quantite;
	}

	public String getIdOperation() {
		return idOperation;
	}

	public String getIdPiece() {
		return idPiece;
	}

	public String getPrix() {
		return prix;
	}

	public String getQuantite() {
		return quantite;
	}

	public String getT_id_Prix() {
		return t_id_Prix;
	}

	public void setIdOperation(String idOperation) {
		this.idOperation = idOperation;
	}

	public void setIdPiece(String idPiece) {
		this.idPiece = idPiece;
	}

	public void setPrix(String prix) {
		this.prix = prix;
	}

	public void setQuantite(String quantite) {
		this.quantite = quantite;
	}

	public void setT_id_Prix(String t_id_Prix) {
		this.t_id_Prix = t_id_Prix;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
