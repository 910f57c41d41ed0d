package com.drasarex.metier;

/**
 * Maintenance record linked to a car by its identifier. Every field, price and mileage included,
 * is kept as a String, so no arithmetic or format check happens in this class.
 */
public class Entretien {
	// Déclaration de attributs de la classe
	/**
	 * le total de la prestation d'entretien
	 */
	private String prixTotalDesEntretiens;
	/**
	 * l'identifiant de l'entretien
	 */
	private String idEntretien;
	/**
	 * la date de l'entretien
	 */
	private String dateDeEntretien;
	/**
	 * le kilometrage au moment de l'entretien
	 */
	private String kilometrage;
	/**
	 * l'identifiant de la voiture entretenue
	 */
	private String idDeLaVoiture;

	public Entretien() {
		super();
	}

	/**
	 * Argument order differs from field order: the car id comes fourth and the total last. Callers
	 * must follow this order, since every argument is a String and a swap still compiles.
	 */
	public Entretien(String t_id, String dateEntretien,
			String kilometrageEntretien, String idVoiture, String prixTotal) {
		idEntretien = t_id;
		dateDeEntretien = dateEntretien;
		kilometrage = kilometrageEntretien;
		// Goes through the setter rather than assigning directly, so a subclass overriding the
		// setter also sees the value given at construction.
		setPrixTotalDesEntretiens(prixTotal);
		idDeLaVoiture = idVoiture;

	}

	// Accesseurs
	/**
	 * la date de l'entretien
	 * @return la date de l'entretien
	 */
	public String getDateDeEntretien() {
		return dateDeEntretien;
	}
	/**
	 * l'identifiant de la voiture entretenue
	 * @return l'identifiant de la voiture
	 */
	public String getIdDeLaVoiture() {
		return idDeLaVoiture;
	}
	/**
	 * l'identifiant de l'entretien
	 * @return l'identifiant de l'entretien
	 */
	public String getIdEntretien() {
		return idEntretien;
	}
	/**
	 * le kilometrage au moment de l'entretien
	 * @return le kilometrage
	 */
	public String getKilometrage() {
		return kilometrage;
	}
	/**
	 * le total de l'entretien
	 * @return le prix total de l'entretien
	 */
	public String getPrixTotalDesEntretiens() {
		return prixTotalDesEntretiens;
	}

	// Mutateurs
	public void setPrixTotalDesEntretiens(String prixTotalDesEntretiens) {
		this.prixTotalDesEntretiens = prixTotalDesEntretiens;
	}

	public void setDateDeEntretien(String dateDeEntretien) {
		this.dateDeEntretien = dateDeEntretien;
	}

	public void setIdDeLaVoiture(String idDeLaVoiture) {
		this.idDeLaVoiture = idDeLaVoiture;
	}

	public void setIdEntretien(String idEntretien) {
		this.idEntretien = idEntretien;
	}

	public void setKilometrage(String kilometrage) {
		this.kilometrage = kilometrage;
	}

	@Override
	public String toString() {
		// Keeps Object's default text (class name and hash), not the field values.
		return super.toString();
	}

}
