/*
 * Builds the drop-size columns of the sequence table: for each of 15 lines, a Long spinner and,
 * next to it, a read-only text field, all on the shared row grid from VentilAuswahlPanel.zeilen().
 * A spinner change calls the controller's spinnerChanged and then the frame controller's setSumme.
 * The text fields start at "0" and nothing here writes to them, so their content only ever arrives
 * through getTextfield.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.TropfenGroessePanelController;

/**
 * Panel with the drop size of each of the 15 sequence lines and, beside it, the sum of start time
 * and drop size, which the frame controller fills in.
 */
public class TropfenGroessePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private TropfenGroessePanelController tgpController;
	private JSpinner[] spinner = new JSpinner[15];
	private JTextField[] textfield = new JTextField[15];

	/**
	 * Create the panel.
	 */
	public TropfenGroessePanel(TropfenGroessePanelController tgpc) {
		this.tgpController = tgpc;

		setOpaque(false);
		setBorder(new TitledBorder(null, "Tropfengröße", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Column 2 takes the size spinners and column 4 the sum fields, and both grow equally.
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,},
			VentilAuswahlPanel.zeilen()));

		JLabel lblGroesse = new JLabel("Größe");
		lblGroesse.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblGroesse, "2, 2");

		JLabel lblSumme = new JLabel("Summe");
		lblSumme.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblSumme, "4, 2");

		for (int i = 0; i < 15; i++) {
			// This uses the same Long model as the start-time spinners; the tests, for example,
			// set a start time of 1200 and a size of 300 and read 1500 in the sum field.
			spinner[i] = new JSpinner(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(1)));
			spinner[i].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					tgpController.spinnerChanged();
					tgpController.getDcfController().setSumme();
				}
			});
			add(spinner[i], "2, " + (4 + 2 * i));

			// Start time + drop size, shown only.
			textfield[i] = new JTextField("0", 5);
			// The field is not editable, so no sum can be typed in that disagrees with the two
			// spinners; the 5 columns only set its preferred width.
			textfield[i].setEditable(false);
			add(textfield[i], "4, " + (4 + 2 * i));
		}
	}

	public JSpinner[] getSpinner() {
		return spinner;
	}

	public JTextField[] getTextfield() {
		return textfield;
	}
}
