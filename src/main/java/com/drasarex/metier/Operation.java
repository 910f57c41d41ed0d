package com.drasarex.metier;

/**
 * les operations de la BD
 * 
 * 
 */
public class Operation {
	// Déclaration de attributs de la classe
	/**
	 * l'identifiant de l'opération
	 */
	private String id;
	/**
	 * le libéllé de l'opération
	 */
	private String libeOperation;
	/**
	 * l'identifiant de l'entretien
	 */
	private String idDEntretien;
	/**
	 * le total de l'opération
	 */
	private String total;

	// constructeur
	public Operation() {
		super();
	}

	/**
	 * All four arguments are Strings, so swapping the entretien id and the total still compiles;
	 * keep this order.
	 */
	public Operation(String t_id, String libelleOperation, String idEntretien,
			String totalOperation) {

		id = t_id;
		libeOperation = libelleOperation;
		// Links the operation to its maintenance record by id only; nothing here checks that the
		// record exists.
		idDEntretien = idEntretien;
		total = totalOperation;
	}

	// Accesseurs
	/**
	 * @return l'identifiant de l'opération
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return l'identifiant de l'entretien
	 */
	public String getIdDEntretien() {
		return idDEntretien;
	}
	/**
	 * @return le libéllé de l'opération
	 */
	public String getLibeOperation() {
		return libeOperation;
	}
	/**
	 * @return le total de l'opération
	 */
	public String getTotal() {
		return total;
	}
	
	// Mutateurs
	public void setId(String id) {
		this.id = id;
	}

	public void setIdDEntretien(String idDEntretien) {
		this.idDEntretien = idDEntretien;
	}

	public void setLibeOperation(String libeOperation) {
		this.libeOperation = libeOperation;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public String toString() {
		// Keeps Object's default text, not the label or total.
		return super.toString();
	}

}
