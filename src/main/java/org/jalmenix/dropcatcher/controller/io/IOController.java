/*
 * Saves and loads the drop catcher settings as a java.util.Properties text file with the .drc
 * extension, picked through one shared JFileChooser. Saving runs model to generateProps to props
 * to file, while opening runs file to props to writeToModel to model and then to the frame
 * controller's aktualisieren. The props object and savePath are shared by every path: savePath
 * stays null until a save-as or open succeeds, and from then on speichern writes to it without a
 * dialog. Read and write errors are shown in an error dialog and printed, not rethrown.
 */
package org.jalmenix.dropcatcher.controller.io;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;

public class IOController {
	
	/**
	 * Holds every key from the last generateProps or load; load adds to it without clearing, so
	 * keys absent from an opened file keep their earlier values.
	 */
	private Properties props = new Properties();
	
	private DropCatcherFrameController dcfController;
	private DropCatcherFrameModel dcfModel;
	
	private JFileChooser jFC = new JFileChooser();
	
	/**
	 * Full path of the current file; null until the first successful save-as or open.
	 */
	private String savePath;
	
	public IOController(DropCatcherFrameController dcfController,
			DropCatcherFrameModel dcfModel) {
		super();
		this.dcfModel = dcfModel;
		this.dcfController = dcfController;
		jFC.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Directories pass the filter so the user can browse into them; files pass only when the
		// name ends in .drc ignoring case, so plan.DRC is listed too.
		jFC.setFileFilter(new FileFilter() {
			
			@Override
			public String getDescription() {
				return "*.drc";
			}
			
			@Override
			public boolean accept(File f) {
				if(f.isDirectory() || f.getName().toLowerCase().endsWith(".drc")) {
					return true;
				}
				return false;
			}
		});
	}

	public void speichern() {
		// Props are rebuilt from the model before any write, so the file always gets the values
		// shown at the moment of saving.
		generateProps();
		if(savePath == null) {
			this.speichernUnter();
			// A cancelled dialog leaves no path, and nothing is written.
			if(savePath == null) {
				return;
			}
		}		
		try {
			FileWriter fW = new FileWriter(savePath);
			// store writes one key=value line per entry after a header comment holding TEST.
			props.store(fW, "TEST");
			fW.close();
			System.out.println("Datei: " + savePath);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(jFC, "Es ist ein Fehler aufgetreten!", "ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	public void speichernUnter() {
		generateProps();
		jFC.setDialogTitle("Speichern unter...");		
		// Kept so that declining an overwrite can put back the path that was valid before this
		// dialog opened.
		String previousPath = savePath;
		if(jFC.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {			
			savePath = jFC.getSelectedFile().toString();
			// The suffix is added only when missing, so a chosen name plan becomes plan.drc; this
			// test is case-sensitive, unlike the filter, so plan.DRC becomes plan.DRC.drc.
			if(!savePath.endsWith(".drc")) {
				savePath += ".drc";				
			}
		}
		else {
			// A cancelled dialog writes nothing, and the earlier path stays.
			return;
		}
		FileWriter fW = null;
		try {
			if(new File(savePath).exists()) {
				int confirmAnswer = JOptionPane.showConfirmDialog(null, "Datei existiert, wollen Sie die Datei \u00fcberschreiben?", "Datei existiert", JOptionPane.YES_NO_OPTION);
				// Yes returns YES_OPTION, which shares the value 0 with OK_OPTION, so Yes
				// overwrites the existing file.
				if(confirmAnswer == JOptionPane.OK_OPTION) {
					fW = new FileWriter(savePath);
					props.store(fW, "TEST");
				}
				else {
					// Answering No reopens the save dialog. This repeats until the user confirms
					// an overwrite, picks a new name or cancels, which keeps the earlier path.
					savePath = previousPath;
					speichernUnter();
				}
			}
			else {
				fW = new FileWriter(savePath);
				props.store(fW, "TEST");
			}
			// fW stays null when the user declined and the nested call did its own writing, so
			// only a writer opened in this call is closed here.
			if(fW != null) {
				fW.close();
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(jFC, "Es ist ein Fehler aufgetreten!", "ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	/**
	 * The loaded keys overwrite the shared props. savePath now points at the opened file, so a
	 * later speichern writes back there. A cancelled dialog loads nothing.
	 */
	public void oeffnen() {
		if(jFC.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		savePath = jFC.getSelectedFile().toString();
		try {
			Reader fR = new FileReader(savePath);
			props.load(fR);
			fR.close();
			// The model is touched only after the whole file has been read and the reader closed.
			writeToModel();
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(jFC, "Es ist ein Fehler aufgetreten!", "ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(jFC, "Es ist ein Fehler aufgetreten!", "ERROR", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the model into props under keys numbered from 1, so row index 0 becomes
	 * VentilEnabled1 and index 14 VentilEnabled15. Booleans are stored as 1 or 0 and numbers in
	 * decimal. The per-row model arrays must hold at least 15 entries, while colours are written
	 * for as many entries as the colour array has.
	 */
	public void generateProps() {
		boolean[] ventilEnabled = dcfModel.getVentilEnabled();
		int[] ventilNummer = dcfModel.getVentil();
		boolean[] triggerEnabled = dcfModel.getTrigger();
		long[] ventilStartzeit = dcfModel.getStartzeit();
		long[] ventilTropfengroesse = dcfModel.getTropfengroesse();
		long[] ventilInkrementStartzeit = dcfModel.getInkrementStartzeit();
		long[] ventilInkrementTropfengroesse = dcfModel.getInkrementTropfengroesse();
		Color[] ventilColor = dcfModel.getColorVentil();
		for (int i = 0; i < 15; i++) {			
			props.setProperty("VentilEnabled" + (i+1), ventilEnabled[i] == true ? "1" : "0");
			props.setProperty("VentilNummer" + (i+1), Integer.toString(ventilNummer[i]));
			props.setProperty("TriggerEnabled" + (i+1), triggerEnabled[i] == true ? "1" : "0");
			props.setProperty("VentilStartzeit" + (i+1), Long.toString(ventilStartzeit[i]));
			props.setProperty("VentilTropfengroesse" + (i+1), Long.toString(ventilTropfengroesse[i]));
			props.setProperty("VentilInkrementStartzeit" + (i+1), Long.toString(ventilInkrementStartzeit[i]));
			props.setProperty("VentilInkrementTropfengroesse" + (i+1), Long.toString(ventilInkrementTropfengroesse[i]));
		}
		// Each colour splits into three keys; a second colour of (255, 0, 0) gives
		// VentilColorR2=255, VentilColorG2=0 and VentilColorB2=0.
		for (int i = 0; i < ventilColor.length; i++) {
			props.setProperty("VentilColorR" + (i+1), Integer.toString(ventilColor[i].getRed()));
			props.setProperty("VentilColorG" + (i+1), Integer.toString(ventilColor[i].getGreen()));
			props.setProperty("VentilColorB" + (i+1), Integer.toString(ventilColor[i].getBlue()));
		}
		props.setProperty("TriggerEmpfindlichkeit", Integer.toString(dcfModel.getTriggerEmpfindlichkeit()));
		props.setProperty("KameraAusloeser", Long.toString(dcfModel.getKameraAusloesung()));
		props.setProperty("KameraInkrementAusloeser", Long.toString(dcfModel.getInkrementKamera()));
		// setProperty rejects a null value through its Hashtable, so Bemerkung and ComPort must be
		// non-null in the model before saving.
		props.setProperty("Bemerkung", dcfModel.getBemerkung());
		props.setProperty("ComPort", dcfModel.getComPort());
		props.setProperty("AnzDurchgaenge", Integer.toString(dcfModel.getDurchgaenge()));
		props.setProperty("Wartzeit", Integer.toString(dcfModel.getWartezeit()));
	}
	
	/**
	 * Reverse of generateProps: rebuilds every model field from props, reading 1 as true and any
	 * other text as false. It expects every key generateProps writes; getProperty returns null for
	 * a missing key, and the resulting unchecked exception is not one of the IOExceptions oeffnen
	 * catches. Exactly 15 rows and 3 colours are read.
	 */
	public void writeToModel() {
		boolean ventilEnabled[] = new boolean[15];
		for (int i = 0; i < ventilEnabled.length; i++) {
			if(props.getProperty("VentilEnabled" + (i+1)).equals("1")) {
				ventilEnabled[i] = true;
			}
			else {
				ventilEnabled[i] = false;
			}
		}
		dcfModel.setVentilEnabled(ventilEnabled);
		
		int ventilNummer[] = new int[15];
		for (int i = 0; i < ventilNummer.length; i++) {
			ventilNummer[i] = Integer.parseInt(props.getProperty("VentilNummer" + (i+1)));
		}
		dcfModel.setVentil(ventilNummer);
		
		boolean triggerEnabled[] = new boolean[15];
		for (int i = 0; i < triggerEnabled.length; i++) {
			if(props.getProperty("TriggerEnabled" + (i+1)).equals("1")) {
				triggerEnabled[i] = true;
			}
			else {
				triggerEnabled[i] = false;
			}
		}
		dcfModel.setTrigger(triggerEnabled);
		
		long ventilStartzeit[] = new long[15];
		for (int i = 0; i < ventilStartzeit.length; i++) {
			ventilStartzeit[i] = Long.parseLong(props.getProperty("VentilStartzeit" + (i+1)));
		}
		dcfModel.setStartzeit(ventilStartzeit);
		
		long ventilTropfengroesse[] = new long[15];
		for (int i = 0; i < ventilTropfengroesse.length; i++) {
			ventilTropfengroesse[i] = Long.parseLong(props.getProperty("VentilTropfengroesse" + (i+1)));
		}
		dcfModel.setTropfengroesse(ventilTropfengroesse);
		
		long ventilInkrementStartzeit[] = new long[15];
		for (int i = 0; i < ventilInkrementStartzeit.length; i++) {
			ventilInkrementStartzeit[i] = Long.parseLong(props.getProperty("VentilInkrementStartzeit" + (i+1)));
		}
		dcfModel.setInkrementStartzeit(ventilInkrementStartzeit);
		
		long ventilInkrementTropfengroesse[] = new long[15];
		for (int i = 0; i < ventilInkrementTropfengroesse.length; i++) {
			ventilInkrementTropfengroesse[i] = Long.parseLong(props.getProperty("VentilInkrementTropfengroesse" + (i+1)));
		}
		dcfModel.setInkrementTropfengroesse(ventilInkrementTropfengroesse);
		
		// Three colours are rebuilt from their R, G and B keys; new Color rejects a component
		// outside 0 to 255.
		Color colorVentil[] = new Color[3];
		for (int i = 0; i < colorVentil.length; i++) {
			colorVentil[i] = new Color(Integer.parseInt(props.getProperty("VentilColorR" + (i+1))), 
					Integer.parseInt(props.getProperty("VentilColorG" + (i+1))), 
					Integer.parseInt(props.getProperty("VentilColorB" + (i+1))));
		}
		dcfModel.setColorVentil(colorVentil);
		
		dcfModel.setTriggerEmpfindlichkeit(Integer.parseInt(props.getProperty("TriggerEmpfindlichkeit")));
		dcfModel.setKameraAusloesung(Long.parseLong(props.getProperty("KameraAusloeser")));
		dcfModel.setInkrementKamera(Long.parseLong(props.getProperty("KameraInkrementAusloeser")));
		dcfModel.setBemerkung(props.getProperty("Bemerkung"));
		dcfModel.setComPort(props.getProperty("ComPort"));
		dcfModel.setDurchgaenge(Integer.parseInt(props.getProperty("AnzDurchgaenge")));
		dcfModel.setWartezeit(Integer.parseInt(props.getProperty("Wartzeit")));
		
		// Runs only after every setter, so the frame controller sees a complete set of loaded
		// values.
		dcfController.aktualisieren();
	}
	
}
