package com.drasarex.metier;

/**
 * les Marques de la BD (voitures et pieces)
 *
 */
public class Marque {
	/**
	 * l'identifiant de la marque
	 */
	private String id;
	/**
	 * le nom de la marque
	 */
	private String nom;
	/**
	 * le type de la marque : "voiture" ou "pieces"
	 */
	private String type;

	/**
	 * Fields stay null until set. cursorToLaMarque sets only the id and name, and type has no
	 * setter.
	 */
	public Marque() {
		super();
	}

	/**
	 * The name comes first, then the id and the type, as AccesBDD.cursorToMarque passes them.
	 */
	public Marque(String libelleMarque, String t_id, String typeMarque) {
		nom = libelleMarque;
		id = t_id;
		type = typeMarque;
	}

	// Accesseurs
	public String getId() {
		return id;
	}

	public String getNom() {
		return nom;
	}

	public String getType() {
		return type;
	}

	// Mutateurs
	public void setId(String id) {
		this.id = id;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

}
