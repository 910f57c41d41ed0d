package com.drasarex.metier;

/**
 * les Pieces de la BD
 * 
 *
 */
public class Pieces {
	/**
	 * l'identifiant de la piéce
	 */
	private String t_id;
	/**
	 * la référence de la piéce
	 */
	private String refPiece;
	/**
	 * le libellé de la piéce
	 */
	private String libelPiece;
	/**
	 * l'identifiant de la marque
	 */
	private String idDeLaMarque;
	/**
	 * le gencode de la piéce
	 */
	private String LegenCode;
	/**
	 * l'identifiant de la voiture
	 */
	private String lIDVoiture;

	public Pieces() {
		super();
	}

	/**
	 * Six String arguments in a fixed order; the brand id comes before the gencode and the car id
	 * comes last. A swap still compiles.
	 */
	public Pieces(String t_id, String referencePiece,
			String libellePiece, String idMarque, String genCode,
			String idVoiture) {
		this.t_id = t_id;
		refPiece = referencePiece;
		libelPiece = libellePiece;
		idDeLaMarque = idMarque;
		LegenCode = genCode;
		lIDVoiture = idVoiture;
	}

	// Accesseurs
	/**
	 * @return l'identifiant de la piéce
	 */
	public String getid_piece() {
		// The getter name does not match the field name; callers use getid_piece for the field
		// t_id.
		return t_id;
	}
	/**
	 * @return la référence de la piéce
	 */
	public String getRefPiece() {
		return refPiece;
	}
	/**
	 * @return le libellé de la piéce
	 */
	public String getLibelPiece() {
		return libelPiece;
	}
	/**
	 * @return l'identifiant de la marque
	 */
	public String getIdDeLaMarque() {
		return idDeLaMarque;
	}
	/**
	 * @return le gencode de la piéce
	 */
	public String getLegenCode() {
		return LegenCode;
	}
	/**
	 * @return l'identifiant de la voiture
	 */
	public String getlIDVoiture() {
		// No matching setter exists, so the car id can only be set through the six-argument
		// constructor.
		return lIDVoiture;
	}

		//Mutateurs
		public void setid_piece(final String t_id_piece) {
			this.t_id = t_id_piece;
		}

		public void setRefPiece(final String refPiece) {
			this.refPiece = refPiece;
		}

		public void setLibelPiece(final String libelPiece) {
			this.libelPiece = libelPiece;
		}

		public void setIdDeLaMarque(final String idDeLaMarque) {
			this.idDeLaMarque = idDeLaMarque;
		}

		public void setLegenCode(String legenCode) {
			LegenCode = legenCode;
		}
		
		@Override
		public String toString() {
			// Keeps Object's default text, not the part data.
			return super.toString();
		}
	
}
