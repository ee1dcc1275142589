/*
 * Tests that drive the real window through TestProgramm and check what reaches the other end. Each
 * test clicks buttons inside auf, then reads the commands sent with empfangen, the console output
 * with ausgegeben and any dialog messages with mitDialogen. Setup starts the program, finds the
 * panels and calls vergissEmpfangenes last, after startup. Teardown reconnects to COM7, so tests
 * that switch to COM3 don't leave the next test without a connection.
 */
package org.jalmenix.dropcatcher;

import static org.jalmenix.dropcatcher.TestProgramm.auf;
import static org.jalmenix.dropcatcher.TestProgramm.ausgegeben;
import static org.jalmenix.dropcatcher.TestProgramm.empfangen;
import static org.jalmenix.dropcatcher.TestProgramm.finde;
import static org.jalmenix.dropcatcher.TestProgramm.knopf;
import static org.jalmenix.dropcatcher.TestProgramm.mitDialogen;
import static org.jalmenix.dropcatcher.TestProgramm.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JOptionPane;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.VentilAuswahlPanel;
import org.jalmenix.dropcatcher.view.panel.VentilEinstellungenPanel;
import org.jalmenix.dropcatcher.view.panel.VerbindungPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The commands that the window sends to the stand-in of the drop controller, its replies and the
 * connection's error paths.
 */
public class VerbindungTest {

	/**
	 * Entry point to the panel controllers, which are reached through its getters.
	 */
	private DropCatcherFrameController dcfController;
	private VerbindungPanel vbPanel;
	private VentilEinstellungenPanel vePanel;

	@Before
	public void start() throws Exception {
		dcfController = TestProgramm.start();
		vbPanel = finde(dcfController.getDcFrame(), VerbindungPanel.class);
		vePanel = dcfController.getVepController().getVePanel();
		// Runs after start and panel lookup, so the following empfangen calls read only what the
		// test itself triggers.
		TestProgramm.vergissEmpfangenes();
	}

	@After
	public void verbindeWieder() throws Exception {
		// Also checks the button reads ON, so a failed reconnect fails here rather than in the
		// next test.
		verbinde("COM7");
		assertEquals("ON", vbPanel.getBtnVerbindungHerstellen().getText());
	}

	/**
	 * Choosing the port and clicking happen in one auf block, so the click connects to the port
	 * just chosen.
	 */
	private void verbinde(String port) throws Exception {
		auf(() -> {
			vbPanel.getComboboxComPort().setSelectedItem(port);
			vbPanel.getBtnVerbindungHerstellen().doClick();
		});
	}

	@Test
	public void tropfenKnoepfeSendenGHI() throws Exception {
		auf(() -> vePanel.getBtnTropfenVentil1().doClick());
		auf(() -> vePanel.getBtnTropfenVentil2().doClick());
		auf(() -> vePanel.getBtnTropfenVentil3().doClick());
		// Valves 1, 2 and 3 map to G, H and I, read back in click order.
		assertEquals(Arrays.asList("G", "H", "I"), Arrays.asList(empfangen(), empfangen(), empfangen()));
	}

	@Test
	public void spuelenSendetUndWaehltDieAnderenAb() throws Exception {
		// Selecting a flush toggle sends Z plus the valve letter (A, B or C) and deselects the
		// others, so only one toggle is ever selected.
		auf(() -> vePanel.getTglbtnSpuelenVentil1().doClick());
		assertEquals("ZA", empfangen());
		auf(() -> vePanel.getTglbtnSpuelenVentil3().doClick());
		assertEquals("ZC", empfangen());
		assertFalse(vePanel.getTglbtnSpuelenVentil1().isSelected());
		auf(() -> vePanel.getTglbtnSpuelenVentil2().doClick());
		assertEquals("ZB", empfangen());
		assertFalse(vePanel.getTglbtnSpuelenVentil3().isSelected());
		// Clicking the selected toggle again sends a bare Z and leaves all three deselected.
		auf(() -> vePanel.getTglbtnSpuelenVentil2().doClick());
		assertEquals("Z", empfangen());
		assertFalse(vePanel.getTglbtnSpuelenVentil2().isSelected());
	}

	@Test
	public void uebertragenSendetWasDasFensterZeigt() throws Exception {
		VentilAuswahlPanel vaPanel = dcfController.getVapController().getVaPanel();
		auf(() -> {
			// Of the 15 checkboxes only the first is selected, so the flow holds a single valve
			// row.
			for (int i = 0; i < 15; i++) {
				vaPanel.getCheckbox()[i].setSelected(i == 0);
			}
			vaPanel.getSpinner()[0].setValue("Ventil 2");
			dcfController.getSzpController().getSzPanel().getSpinner()[0].setValue(1200L);
			dcfController.getTgpController().getTgPanel().getSpinner()[0].setValue(300L);
			dcfController.getInpController().getInPanel().getSpinner1()[0].setValue(0L);
			dcfController.getInpController().getInPanel().getSpinner2()[0].setValue(0L);
			vbPanel.getSpinnerAnzahlDerDurchgaenge().setValue(3);
			vbPanel.getSpinnerSekZwischenDenDurchgaengen().setValue(2);
		});
		auf(() -> knopf(vbPanel, "Übertragen").doClick());
		String flow = empfangen();
		// Only the ends are asserted: V2 from the valve spinner, then 1200, 300, 0 and 0, and
		// finally 3 passes with 2 seconds between them.
		assertTrue(flow, flow.startsWith("#V2|1200|300|0|0|R") && flow.endsWith("|3|2##"));
	}

	@Test
	public void modellStartetMitDenDurchgaengenDesFensters() {
		DropCatcherFrameModel model = new DropCatcherFrameModel();
		// A panel built with null supplies the spinner default, which the fresh model's pass count
		// must equal.
		assertEquals(new VerbindungPanel(null).getSpinnerAnzahlDerDurchgaenge().getValue(), model.getDurchgaenge());
	}

	@Test
	public void goooSendetOUndDieAntwortErscheintAufDerKonsole() throws Exception {
		auf(() -> vbPanel.getBtnStart().doClick());
		assertEquals("O", empfangen());
		// The reply is expected on the console as OK O followed by a newline.
		assertTrue(ausgegeben("OK O\n"));
	}

	@Test
	public void verbindenOeffnetDenGewaehltenPort() throws Exception {
		verbinde("COM3");
		// COM3 leaves the button OFF and red, while COM7 sets it to ON and green.
		assertEquals("OFF", vbPanel.getBtnVerbindungHerstellen().getText());
		assertEquals(Color.RED, vbPanel.getBtnVerbindungHerstellen().getBackground());
		verbinde("COM7");
		assertEquals("ON", vbPanel.getBtnVerbindungHerstellen().getText());
		assertEquals(Color.GREEN, vbPanel.getBtnVerbindungHerstellen().getBackground());
		auf(() -> vePanel.getBtnTropfenVentil1().doClick());
		assertEquals("G", empfangen());
	}

	@Test
	public void sendenOhneVerbindungMeldetDenFehler() throws Exception {
		verbinde("COM3");
		// The dialog is answered with OK; the list holds the message of each dialog shown while
		// the start button is clicked.
		assertEquals(Arrays.asList("FEHLER! Keine Datenverbindung!"),
				mitDialogen(() -> vbPanel.getBtnStart().doClick(), option(JOptionPane.OK_OPTION)));
		assertEquals("OFF", vbPanel.getBtnVerbindungHerstellen().getText());
	}
}
