/*
 * Holds one car as strings: its id, registration, model, brand and a date filled from the purchase
 * date. The five-argument constructor fills every field at once, while the empty one leaves them
 * null for the setters.
 */
package com.drasarex.metier;

public class Voiture{

	private String idVoiture;
	private String immat ;
	private String modele ;
	private String marque;
	private String date;
	
	

	/**
	 * The argument order differs from the field order (model, brand, registration, id, date), and
	 * since all are strings a swapped call still compiles.
	 */
	public Voiture(String modele, String marque,
			String immat,String t_id, String dateAchat) {
		this.idVoiture = t_id;
		this.immat = immat;
		this.modele = modele;
		this.marque = marque;
		this.date = dateAchat;
	}
	
	public Voiture(){
		
	}
	
	public String getImmat() {
		return immat;
	}


	public String getMarque() {
		return marque;
	}


	public String getModele() {
		return modele;
	}


	public String getIdVoiture() {
		return idVoiture;
	}
	
	
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIdVoiture(String idVoiture) {
		this.idVoiture = idVoiture;
	}

	public void setMarque(String marque) {
		this.marque = marque;
	}

	public void setModele(String modele) {
		this.modele = modele;
	}

	public void setImmat(String immat) {
		this.immat = immat;
	}

	/**
	 * Only the date is followed by a space. Date 5-3-2020, id 3, immat AB-123, brand X and model Y
	 * give "5-3-2020 3AB-123XY", and a null field prints as null.
	 */
	@Override
	public String toString() {
		return date+" "+idVoiture+immat+marque+modele;
	}
	
	
	
	
}
