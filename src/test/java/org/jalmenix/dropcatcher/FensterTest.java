/*
 * Checks the main window of the shared running program: its eight panels and connect button, and
 * how a line's checkbox switches that line in every panel. It also covers how the valve choice and
 * valve colours reach the line panels and the model, the sum of start time and drop size, the
 * increments and the about dialog. All tests act on the one frame from TestProgramm.start(), and
 * each uses its own sequence line (3, 5, 8, 2, 1) so they do not disturb each other. Widget
 * changes run on the event thread through auf, and actions that open dialogs run through
 * mitDialogen.
 */
package org.jalmenix.dropcatcher;

import static org.jalmenix.dropcatcher.TestProgramm.abbrechen;
import static org.jalmenix.dropcatcher.TestProgramm.auf;
import static org.jalmenix.dropcatcher.TestProgramm.farbe;
import static org.jalmenix.dropcatcher.TestProgramm.finde;
import static org.jalmenix.dropcatcher.TestProgramm.mitDialogen;
import static org.jalmenix.dropcatcher.TestProgramm.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.frame.DropCatcherFrame;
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
 * The window, its sequence lines, valves, colours and sums, and the about box.
 */
public class FensterTest {

	private static DropCatcherFrameController dcfController;
	private static DropCatcherFrameModel dcfModel;
	private static VentilAuswahlPanel vaPanel;
	private static StartzeitPanel szPanel;
	private static TropfenGroessePanel tgPanel;
	private static InkrementPanel inPanel;
	private static VentilEinstellungenPanel vePanel;

	@BeforeClass
	public static void start() throws Exception {
		dcfController = TestProgramm.start();
		dcfModel = dcfController.getDcfModel();
		vaPanel = dcfController.getVapController().getVaPanel();
		szPanel = dcfController.getSzpController().getSzPanel();
		tgPanel = dcfController.getTgpController().getTgPanel();
		inPanel = dcfController.getInpController().getInPanel();
		vePanel = dcfController.getVepController().getVePanel();
	}

	@Test
	public void fensterZeigtAchtPanelsUndOeffnetDenPort() throws Exception {
		DropCatcherFrame frame = dcfController.getDcFrame();
		assertEquals("DropCatcher V1.0.0", frame.getTitle());
		assertNotNull(frame.getIconImage());
		// The line panels' common parent must hold these eight panels and nothing else: the size
		// is 8 and all eight are in it.
		Container panelHolder = vaPanel.getParent();
		List<Component> panels = Arrays.asList(panelHolder.getComponents());
		assertEquals(8, panels.size());
		assertTrue(panels.containsAll(Arrays.asList(vaPanel, szPanel, tgPanel, inPanel, vePanel,
				finde(frame, TriggerKameraPanel.class), finde(frame, BemerkungenPanel.class), finde(frame, VerbindungPanel.class))));
		for (Component panel : panels) {
			// isShowing is true only while the frame is visible, which TestProgramm.start() made
			// it.
			assertTrue(panel.isShowing());
		}
		JButton verbinden = finde(frame, VerbindungPanel.class).getBtnVerbindungHerstellen();
		// This test takes "ON" on green as the sign that the port was opened at start.
		assertEquals("ON", verbinden.getText());
		assertEquals(Color.GREEN, verbinden.getBackground());
	}

	@Test
	public void checkboxSchaltetDieZeileInAllenPanels() throws Exception {
		auf(() -> vaPanel.getCheckbox()[3].doClick());
		assertTrue(dcfModel.getVentilEnabled()[3]);
		assertTrue(vaPanel.getSpinner()[3].isEnabled() && szPanel.getCheckbox()[3].isEnabled() && szPanel.getSpinner()[3].isEnabled()
				&& tgPanel.getSpinner()[3].isEnabled() && inPanel.getSpinner1()[3].isEnabled() && inPanel.getSpinner2()[3].isEnabled());

		auf(() -> vaPanel.getCheckbox()[3].doClick());
		assertFalse(dcfModel.getVentilEnabled()[3]);
		assertFalse(vaPanel.getSpinner()[3].isEnabled() || szPanel.getCheckbox()[3].isEnabled() || szPanel.getSpinner()[3].isEnabled()
				|| tgPanel.getSpinner()[3].isEnabled() || inPanel.getSpinner1()[3].isEnabled() || inPanel.getSpinner2()[3].isEnabled());
	}

	@Test
	public void ventilWahlSetztModellUndZeilenfarbe() throws Exception {
		// The row colour follows the button's background at the moment the valve is picked, as the
		// ORANGE check shows.
		auf(() -> vePanel.getBtnFarbeVentil2().setBackground(Color.ORANGE));
		auf(() -> vaPanel.getSpinner()[5].setValue("Ventil 2"));
		// The model keeps the valve number: 2 for "Ventil 2".
		assertEquals(2, dcfModel.getVentil()[5]);
		assertEquals(Color.ORANGE, vaPanel.getPanel()[5].getBackground());

		auf(() -> vaPanel.getSpinner()[5].setValue("Ventil 1"));
		assertEquals(1, dcfModel.getVentil()[5]);
		assertEquals(vePanel.getBtnFarbeVentil1().getBackground(), vaPanel.getPanel()[5].getBackground());
	}

	@Test
	public void farbwahlErreichtKnopfZeilenUndModell() throws Exception {
		auf(() -> vaPanel.getSpinner()[8].setValue("Ventil 3"));
		mitDialogen(() -> vePanel.getBtnFarbeVentil3().doClick(), farbe(Color.MAGENTA));
		assertEquals(Color.MAGENTA, vePanel.getBtnFarbeVentil3().getBackground());
		assertEquals(Color.MAGENTA, vaPanel.getPanel()[8].getBackground());
		// The model's colour array is zero-based, so valve 3 is index 2.
		assertEquals(Color.MAGENTA, dcfModel.getColorVentil()[2]);

		// Closing the colour dialog is a cancel, so the button and the model stay MAGENTA.
		mitDialogen(() -> vePanel.getBtnFarbeVentil3().doClick(), abbrechen());
		assertEquals(Color.MAGENTA, vePanel.getBtnFarbeVentil3().getBackground());
		assertEquals(Color.MAGENTA, dcfModel.getColorVentil()[2]);
	}

	@Test
	public void startzeitUndGroesseZeigenIhreSumme() throws Exception {
		// With the trigger on, a start of 1200 and a size of 300 give the sum 1500, shown in the
		// default locale's number format, for example "1,500" or "1.500".
		auf(() -> {
			szPanel.getCheckbox()[2].setSelected(true);
			szPanel.getSpinner()[2].setValue(1200L);
			tgPanel.getSpinner()[2].setValue(300L);
		});
		assertEquals(NumberFormat.getInstance().format(1500), tgPanel.getTextfield()[2].getText());
		assertTrue(dcfModel.getTrigger()[2]);
		assertEquals(1200L, dcfModel.getStartzeit()[2]);
		assertEquals(300L, dcfModel.getTropfengroesse()[2]);
	}

	@Test
	public void inkrementeErreichenDasModell() throws Exception {
		auf(() -> {
			inPanel.getSpinner1()[1].setValue(5L);
			inPanel.getSpinner2()[1].setValue(7L);
		});
		assertEquals(5L, dcfModel.getInkrementStartzeit()[1]);
		assertEquals(7L, dcfModel.getInkrementTropfengroesse()[1]);
	}

	@Test
	public void ueberZeigtDieInfo() throws Exception {
		// A one-element array lets the lambda hand the message out, since a lambda can only
		// capture effectively final variables.
		final Object[] nachricht = new Object[1];
		// Item 0 of menu 1 opens the about box; the answer reads the JOptionPane's message before
		// pressing OK, and mitDialogen returns the dialog titles.
		List<String> titel = mitDialogen(() -> dcfController.getDcFrame().getJMenuBar().getMenu(1).getItem(0).doClick(), d -> {
			nachricht[0] = finde(d, JOptionPane.class).getMessage();
			option(JOptionPane.OK_OPTION).gib(d);
		});
		assertEquals(Arrays.asList("Über"), titel);
		// Only the start of the message is fixed: the program name and version.
		assertTrue(nachricht[0].toString().startsWith("DropCatcher V1.0.0"));
	}
}
