/*
 * Drives the running program through its File menu to check two things: saving writes .drc files
 * that load as properties, and opening one brings back the panels, the model and the connection
 * settings. All tests share one frame from TestProgramm.start() and one temporary folder, so they
 * change the same widgets; each writes its own file name. Widget changes run on the Swing event
 * thread through auf. Menu actions that open dialogs run through mitDialogen, with one answer per
 * expected dialog in the order the dialogs open.
 */
package org.jalmenix.dropcatcher;

import static org.jalmenix.dropcatcher.TestProgramm.abbrechen;
import static org.jalmenix.dropcatcher.TestProgramm.auf;
import static org.jalmenix.dropcatcher.TestProgramm.datei;
import static org.jalmenix.dropcatcher.TestProgramm.empfangen;
import static org.jalmenix.dropcatcher.TestProgramm.farbe;
import static org.jalmenix.dropcatcher.TestProgramm.finde;
import static org.jalmenix.dropcatcher.TestProgramm.knopf;
import static org.jalmenix.dropcatcher.TestProgramm.mitDialogen;
import static org.jalmenix.dropcatcher.TestProgramm.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.controller.io.IOController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.BemerkungenPanel;
import org.jalmenix.dropcatcher.view.panel.InkrementPanel;
import org.jalmenix.dropcatcher.view.panel.StartzeitPanel;
import org.jalmenix.dropcatcher.view.panel.TriggerKameraPanel;
import org.jalmenix.dropcatcher.view.panel.TropfenGroessePanel;
import org.jalmenix.dropcatcher.view.panel.VentilAuswahlPanel;
import org.jalmenix.dropcatcher.view.panel.VentilEinstellungenPanel;
import org.jalmenix.dropcatcher.view.panel.VerbindungPanel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Saving and opening .drc files through the menu, and the trigger, camera and remark values.
 */
public class DateiTest {

	private static DropCatcherFrameController dcfController;
	private static DropCatcherFrameModel dcfModel;
	private static VentilAuswahlPanel vaPanel;
	private static StartzeitPanel szPanel;
	private static TropfenGroessePanel tgPanel;
	private static InkrementPanel inPanel;
	private static VentilEinstellungenPanel vePanel;
	private static TriggerKameraPanel tkPanel;
	private static JTextArea bemerkung;
	private static VerbindungPanel vbPanel;
	/**
	 * This is the first menu of the menu bar; menu(eintrag) clicks its items by index.
	 */
	private static JMenu datei;
	private static File ordner;

	@BeforeClass
	public static void start() throws Exception {
		dcfController = TestProgramm.start();
		dcfModel = dcfController.getDcfModel();
		vaPanel = dcfController.getVapController().getVaPanel();
		szPanel = dcfController.getSzpController().getSzPanel();
		tgPanel = dcfController.getTgpController().getTgPanel();
		inPanel = dcfController.getInpController().getInPanel();
		vePanel = dcfController.getVepController().getVePanel();
		tkPanel = finde(dcfController.getDcFrame(), TriggerKameraPanel.class);
		bemerkung = finde(dcfController.getDcFrame(), BemerkungenPanel.class).getTextareaBemerkungen();
		vbPanel = finde(dcfController.getDcFrame(), VerbindungPanel.class);
		datei = dcfController.getDcFrame().getJMenuBar().getMenu(0);
		// A new temporary folder on each run means no earlier .drc file can bring up the overwrite
		// question by surprise.
		ordner = Files.createTempDirectory("dropcatcher").toFile();
	}

	/** Menu items: 0 Öffnen..., 1 Speichern..., 2 Speichern unter... */
	private static Runnable menu(int eintrag) {
		// doClick runs the item's action at once, on the caller's thread, so it is handed to
		// mitDialogen, which runs it on the event thread and answers its dialogs.
		return () -> datei.getItem(eintrag).doClick();
	}

	private static void schreibeBemerkung(String text) throws Exception {
		auf(() -> {
			// setText alone does not reach the model; the focus-lost calls below push the text
			// there, as the last test checks.
			bemerkung.setText(text);
			// what the text area hears when it loses the focus
			for (FocusListener l : bemerkung.getFocusListeners()) {
				l.focusLost(new FocusEvent(bemerkung, FocusEvent.FOCUS_LOST));
			}
		});
	}

	/**
	 * Loads a saved file with Properties, so a test can read single keys such as ComPort, Wartzeit
	 * and Bemerkung.
	 */
	private static Properties lies(File f) throws Exception {
		Properties props = new Properties();
		try (Reader r = new FileReader(f)) {
			props.load(r);
		}
		return props;
	}

	private static void stelleEin(boolean an, String ventil, long wert, Color farbe, String port, String text) throws Exception {
		auf(() -> {
			vaPanel.getCheckbox()[10].setSelected(an);
			vaPanel.getSpinner()[10].setValue(ventil);
			szPanel.getCheckbox()[10].setSelected(an);
			szPanel.getSpinner()[10].setValue(wert);
			tgPanel.getSpinner()[10].setValue(wert + 1);
			inPanel.getSpinner1()[10].setValue(wert + 2);
			inPanel.getSpinner2()[10].setValue(wert + 3);
			// The cast to int is there because these spinners hold Integer values, as the
			// assertions against 20 and 21 (not 20L) show.
			tkPanel.getSpinnerEmpfindlichkeit().setValue((int) wert);
			tkPanel.getSpinnerKameraAusloesung().setValue(wert + 4);
			tkPanel.getSpinnerKameraInkrement().setValue(wert + 5);
			vbPanel.getComboboxComPort().setSelectedItem(port);
			vbPanel.getSpinnerAnzahlDerDurchgaenge().setValue((int) wert);
			vbPanel.getSpinnerSekZwischenDenDurchgaengen().setValue((int) wert + 1);
		});
		mitDialogen(() -> vePanel.getBtnFarbeVentil3().doClick(), farbe(farbe));
		schreibeBemerkung(text);
	}

	@Test
	public void speichernUnterUndOeffnenStellenAllesWiederHer() throws Exception {
		File f = new File(ordner, "rundlauf");
		// State A is saved and then replaced by state B; opening the file must bring state A back.
		stelleEin(true, "Ventil 3", 20, Color.CYAN, "COM5", "Tropfen auf Milch");
		// Saving as "rundlauf" produces "rundlauf.drc", which is the file that menu item 0 opens
		// below.
		mitDialogen(menu(2), datei(f));
		stelleEin(false, "Ventil 1", 9, Color.PINK, "COM7", "anders");

		mitDialogen(menu(0), datei(new File(ordner, "rundlauf.drc")));
		// COM7 is selected again for the tests that follow, so the COM5 that was saved is checked
		// in the file itself by the last assertion.
		auf(() -> vbPanel.getComboboxComPort().setSelectedItem("COM7"));
		assertTrue(vaPanel.getCheckbox()[10].isSelected() && vaPanel.getSpinner()[10].isEnabled() && tgPanel.getSpinner()[10].isEnabled());
		assertEquals("Ventil 3", vaPanel.getSpinner()[10].getValue());
		assertEquals(Color.CYAN, vePanel.getBtnFarbeVentil3().getBackground());
		assertEquals(Color.CYAN, vaPanel.getPanel()[10].getBackground());
		assertTrue(szPanel.getCheckbox()[10].isSelected());
		assertEquals(20L, szPanel.getSpinner()[10].getValue());
		assertEquals(21L, tgPanel.getSpinner()[10].getValue());
		// The sum is 20 + 21 = 41, formatted by NumberFormat in the default locale.
		assertEquals(NumberFormat.getInstance().format(41), tgPanel.getTextfield()[10].getText());
		assertEquals(22L, inPanel.getSpinner1()[10].getValue());
		assertEquals(23L, inPanel.getSpinner2()[10].getValue());
		assertEquals(20, tkPanel.getSpinnerEmpfindlichkeit().getValue());
		assertEquals(24L, tkPanel.getSpinnerKameraAusloesung().getValue());
		assertEquals(25L, tkPanel.getSpinnerKameraInkrement().getValue());
		assertEquals("Tropfen auf Milch", bemerkung.getText());
		assertEquals(20, vbPanel.getSpinnerAnzahlDerDurchgaenge().getValue());
		assertEquals(21, vbPanel.getSpinnerSekZwischenDenDurchgaengen().getValue());
		assertEquals("COM5", lies(new File(ordner, "rundlauf.drc")).getProperty("ComPort"));
	}

	@Test
	public void speichernSchreibtOhneFrageInDieGeoeffneteDatei() throws Exception {
		File f = new File(ordner, "geoeffnet.drc");
		mitDialogen(menu(2), datei(f));
		mitDialogen(menu(0), datei(f));
		auf(() -> vbPanel.getSpinnerSekZwischenDenDurchgaengen().setValue(42));
		// Once the same file has been saved and opened, Speichern must write to it with no dialog,
		// so no answer is given; a dialog would keep the action from ending and fail the wait in
		// mitDialogen.
		mitDialogen(menu(1));
		// The Wartzeit key holds the value of the seconds-between-runs spinner.
		assertEquals("42", lies(f).getProperty("Wartzeit"));
	}

	@Test
	public void ueberschreibenMitNeinFragtNachEinemAnderenNamen() throws Exception {
		File alt = new File(ordner, "alt.drc");
		File neu = new File(ordner, "neu.drc");
		schreibeBemerkung("erste");
		mitDialogen(menu(2), datei(alt));
		schreibeBemerkung("zweite");
		// Saving onto alt.drc again asks whether to overwrite it; NO_OPTION brings the file dialog
		// back, where neu.drc is chosen, so alt.drc keeps "erste".
		mitDialogen(menu(2), datei(alt), option(JOptionPane.NO_OPTION), datei(neu));
		assertEquals("erste", lies(alt).getProperty("Bemerkung"));
		assertEquals("zweite", lies(neu).getProperty("Bemerkung"));
	}

	@Test
	public void abbrechenSpeichertUndLaedtNichts() throws Exception {
		// a controller of its own, as the program makes it, so that no file was chosen before
		IOController io = new IOController(dcfController, dcfModel);
		// With no file chosen, speichern opens the file dialog; closing it saves nothing, and
		// neither this nor the cancelled oeffnen may throw.
		mitDialogen(io::speichern, abbrechen());
		mitDialogen(io::oeffnen, abbrechen());
		File f = new File(ordner, "abbruch.drc");
		schreibeBemerkung("gespeichert");
		mitDialogen(io::speichern, datei(f));
		schreibeBemerkung("geaendert");
		// A cancelled Speichern unter leaves the file with the text saved before.
		mitDialogen(io::speichernUnter, abbrechen());
		assertEquals("gespeichert", lies(f).getProperty("Bemerkung"));
		// A cancelled Öffnen keeps the model's unsaved remark "geaendert".
		mitDialogen(io::oeffnen, abbrechen());
		assertEquals("geaendert", dcfModel.getBemerkung());
		// "Nein" to overwriting, then a cancel: the refused file stays as it was
		mitDialogen(new IOController(dcfController, dcfModel)::speichern, datei(f), option(JOptionPane.NO_OPTION), abbrechen());
		assertEquals("gespeichert", lies(f).getProperty("Bemerkung"));
	}

	@Test
	public void triggerUndKameraErreichenModellUndFlussString() throws Exception {
		auf(() -> {
			// Setting the spinners alone updates the model; unlike the remark, no focus change is
			// needed.
			tkPanel.getSpinnerEmpfindlichkeit().setValue(12);
			tkPanel.getSpinnerKameraAusloesung().setValue(4000L);
			tkPanel.getSpinnerKameraInkrement().setValue(300L);
		});
		assertEquals(12, dcfModel.getTriggerEmpfindlichkeit());
		assertEquals(4000L, dcfModel.getKameraAusloesung());
		assertEquals(300L, dcfModel.getInkrementKamera());
		// Earlier received lines are cleared, so empfangen() sees what the Übertragen click sends.
		TestProgramm.vergissEmpfangenes();
		auf(() -> knopf(vbPanel, "Übertragen").doClick());
		// Only the next received line is read, so sensitivity 12, release 4000 and increment 300
		// must appear in it, joined by '|' after an R.
		assertTrue(empfangen().contains("R12|4000|300|"));
	}

	@Test
	public void bemerkungErreichtDasModellErstBeimFokusverlust() throws Exception {
		// Text set without a focus loss must not yet be in the model.
		auf(() -> bemerkung.setText("nur getippt"));
		assertFalse("nur getippt".equals(dcfModel.getBemerkung()));
		schreibeBemerkung("fertig");
		assertEquals("fertig", dcfModel.getBemerkung());
	}
}
