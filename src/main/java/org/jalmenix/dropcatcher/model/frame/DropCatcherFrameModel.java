/*
 * Holds every setting for a drop run. Per-slot valve data is kept in fifteen-element parallel
 * arrays indexed by slot, alongside trigger, camera, port, pass count and pause values. Every
 * setter except setAktualisiert resets aktualisiert to false, which marks the model as changed.
 * Only a caller can set it back to true. Getters return the stored arrays themselves, so writing
 * into their elements changes the model without clearing the flag.
 */
package org.jalmenix.dropcatcher.model.frame;

import java.awt.Color;

public class DropCatcherFrameModel {
	final int VENTIL1 = 1;
	final int VENTIL2 = 2;
	final int VENTIL3 = 3;	
	
	/**
	 * The per-slot arrays share index i from 0 to 14. A slot is serialised only when
	 * ventilEnabled[i] is true, and all start false.
	 */
	private boolean[] ventilEnabled = new boolean[15];
	/**
	 * Holds the number written after "V" for each enabled slot.
	 */
	private int[] ventil = new int[15];
	private boolean[] trigger = new boolean[15];
	private long[] startzeit = new long[15];
	private long[] tropfengroesse = new long[15];
	
	/**
	 * These per-slot increments are sent after start time and drop size in the flow string.
	 */
	private long[] inkrementStartzeit = new long[15];
	private long[] inkrementTropfengroesse = new long[15];
	
	//Ventilfarben
	private Color[] colorVentil = new Color[3];
	
	/**
	 * The trigger value and both camera values default to 0 until set.
	 */
	private int triggerEmpfindlichkeit;
	private long kameraAusloesung;
	private long inkrementKamera;
	
	//eine Bemerkung zum Drop
	private String bemerkung = "";
	
	//der COM-Port, über den verbunden werden soll
	private String comPort = "COM7";
	
	//anzahl der Durchgaenge
	private int durchgaenge = 1;
	
	//Sekundenanzahl zwischen den Durchgängen
	private int wartezeit;
	
	//Bei Änderung im Model = false
	private boolean aktualisiert = false;
	
	public boolean[] getVentilEnabled() {
		return ventilEnabled;
	}

	/**
	 * A replacement array needs at least 15 elements, because makeFlowString reads indexes 0 to 14
	 * from this array and from the four per-slot value arrays.
	 */
	public void setVentilEnabled(boolean[] ventilEnabled) {
		this.ventilEnabled = ventilEnabled;
		this.setAktualisiert(false);
	}

	public int[] getVentil() {
		return ventil;
	}

	public void setVentil(int[] ventil) {
		this.ventil = ventil;
		this.setAktualisiert(false);
	}
	
	public boolean[] getTrigger() {
		return trigger;
	}

	public void setTrigger(boolean[] trigger) {
		this.trigger = trigger;
		this.setAktualisiert(false);
	}

	public long[] getStartzeit() {
		return startzeit;
	}

	public void setStartzeit(long[] startzeit) {
		this.startzeit = startzeit;
		this.setAktualisiert(false);
	}

	public long[] getTropfengroesse() {
		return tropfengroesse;
	}

	public void setTropfengroesse(long[] tropfengroesse) {
		this.tropfengroesse = tropfengroesse;
		this.setAktualisiert(false);
	}
	
	public long[] getInkrementStartzeit() {
		return inkrementStartzeit;
	}

	public void setInkrementStartzeit(long[] inkrementStartzeit) {
		this.inkrementStartzeit = inkrementStartzeit;
		this.setAktualisiert(false);
	}

	public long[] getInkrementTropfengroesse() {
		return inkrementTropfengroesse;
	}

	public void setInkrementTropfengroesse(long[] inkrementTropfengroesse) {
		this.inkrementTropfengroesse = inkrementTropfengroesse;
		this.setAktualisiert(false);
	}
	
	public Color[] getColorVentil() {
		return colorVentil;
	}

	public void setColorVentil(Color[] colorVentil) {
		this.colorVentil = colorVentil;
		this.setAktualisiert(false);
	}

	public int getTriggerEmpfindlichkeit() {
		return triggerEmpfindlichkeit;
	}

	public void setTriggerEmpfindlichkeit(int triggerEmpfindlichkeit) {
		this.triggerEmpfindlichkeit = triggerEmpfindlichkeit;
		this.setAktualisiert(false);
	}

	public long getKameraAusloesung() {
		return kameraAusloesung;
	}

	public void setKameraAusloesung(long kameraAusloesung) {
		this.kameraAusloesung = kameraAusloesung;
		this.setAktualisiert(false);
	}

	public long getInkrementKamera() {
		return inkrementKamera;
	}

	public void setInkrementKamera(long inkrementKamera) {
		this.inkrementKamera = inkrementKamera;
		this.setAktualisiert(false);
	}

	public String getBemerkung() {
		return bemerkung;
	}

	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
		this.setAktualisiert(false);
	}
	
	public String getComPort() {
		return comPort;
	}

	public void setComPort(String comPort) {
		this.comPort = comPort;
		this.setAktualisiert(false);
	}

	public int getDurchgaenge() {
		return durchgaenge;
	}

	public void setDurchgaenge(int durchgaenge) {
		this.durchgaenge = durchgaenge;
		this.setAktualisiert(false);
	}

	public int getWartezeit() {
		return wartezeit;
	}

	public void setWartezeit(int wartezeit) {
		this.wartezeit = wartezeit;
		this.setAktualisiert(false);
	}

	public boolean isAktualisiert() {
		return aktualisiert;
	}

	/**
	 * This is the only way to set the flag to true, since every other setter here passes false.
	 */
	public void setAktualisiert(boolean aktualisiert) {
		this.aktualisiert = aktualisiert;
	}
}
