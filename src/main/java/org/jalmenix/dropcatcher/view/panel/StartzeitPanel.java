/*
 * Builds the trigger and start-time columns of the sequence table: for each of 15 lines, a
 * checkbox and a Long spinner on the shared row grid from VentilAuswahlPanel.zeilen(). A checkbox
 * change calls the controller's checkboxChanged. A spinner change calls spinnerChanged and then
 * the frame controller's setSumme, so the sum column in TropfenGroessePanel follows the new start
 * time.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.StartzeitPanelController;

/**
 * Panel with the trigger checkbox and the start time of each of the 15 sequence lines.
 */
public class StartzeitPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private StartzeitPanelController szpController;
	private JCheckBox[] checkbox = new JCheckBox[15];
	private JSpinner[] spinner = new JSpinner[15];

	/**
	 * Create the panel.
	 */
	public StartzeitPanel(StartzeitPanelController szpc) {
		this.szpController = szpc;

		setOpaque(false);
		setBorder(new TitledBorder(null, "Startzeit", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Column 2 has default width, so the bare checkboxes stay narrow, while column 4 grows
		// with the spinners.
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,},
			VentilAuswahlPanel.zeilen()));

		JLabel lblTrigger = new JLabel("Trigger");
		lblTrigger.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblTrigger, "2, 2");

		JLabel lblStartzeit = new JLabel("Startzeit");
		lblStartzeit.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblStartzeit, "4, 2");

		for (int i = 0; i < 15; i++) {
			checkbox[i] = new JCheckBox();
			checkbox[i].setOpaque(false);
			// An ItemListener fires only when the selection actually changes, whether by a click
			// or by setSelected.
			checkbox[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					szpController.checkboxChanged();
				}
			});
			add(checkbox[i], "2, " + (4 + 2 * i));

			// Long values from 0 with no upper bound; getValue returns a Long.
			spinner[i] = new JSpinner(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(1)));
			spinner[i].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// The panel controller handles the new start time first, and then the frame
					// controller recomputes the sums.
					szpController.spinnerChanged();
					szpController.getDcfController().setSumme();
				}
			});
			add(spinner[i], "4, " + (4 + 2 * i));
		}
	}

	public JCheckBox[] getCheckbox() {
		return checkbox;
	}

	public JSpinner[] getSpinner() {
		return spinner;
	}
}
