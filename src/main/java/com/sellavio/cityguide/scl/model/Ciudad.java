/*
 * Carries descriptive text about one city and its country: a summary, an extended text, and
 * sections on airport, transport, climate and plugs, plus an array of plug entries. The fields are
 * public and also have getters and setters, so they can be changed either way.
 */
package com.sellavio.cityguide.scl.model;

public class Ciudad {
	
	public String pais;
	
	public String ciudad;
	
	public String infoResumen;
	
	public String infoExtendida;
	
	public String infoAeropuerto;
	
	public String infoTransporte;
	
	public String infoClima;
	
	public String infoEnchufes;
	
	/**
	 * The getter and setter pass this same array reference, so when a caller changes an element
	 * the change shows up here too.
	 */
	public String[] enchufes;

	public String getInfoResumen() {
		return infoResumen;
	}

	public void setInfoResumen(String infoResumen) {
		this.infoResumen = infoResumen;
	}

	public String getInfoExtendida() {
		return infoExtendida;
	}

	public void setInfoExtendida(String infoExtendida) {
		this.infoExtendida = infoExtendida;
	}

	public String getInfoAeropuerto() {
		return infoAeropuerto;
	}

	public void setInfoAeropuerto(String infoAeropuerto) {
		this.infoAeropuerto = infoAeropuerto;
	}

	public String getInfoTransporte() {
		return infoTransporte;
	}

	public void setInfoTransporte(String infoTransporte) {
		this.infoTransporte = infoTransporte;
	}

	public String getInfoClima() {
		return infoClima;
	}

	public void setInfoClima(String infoClima) {
		this.infoClima = infoClima;
	}

	public String getInfoEnchufes() {
		return infoEnchufes;
	}

	public void setInfoEnchufes(String infoEnchufes) {
		this.infoEnchufes = infoEnchufes;
	}

	public String[] getEnchufes() {
		return enchufes;
	}

	public void setEnchufes(String[] enchufes) {
		this.enchufes = enchufes;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

}
