/*
 * Builds the increment columns of the sequence table: for each of 15 lines, one Long spinner for
 * the start-time increment and one for the drop-size increment. They sit on the row grid from
 * VentilAuswahlPanel.zeilen(), so each line stands beside the same line of the other line panels.
 * A change calls the controller's spinner1Changed or spinner2Changed, and the call carries neither
 * the line nor the new value.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.InkrementPanelController;

/**
 * Panel with two increments for each of the 15 sequence lines: column 1 for the start time,
 * column 2 for the drop size.
 */
public class InkrementPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private InkrementPanelController inpController;
	private JSpinner[] spinner1 = new JSpinner[15];
	private JSpinner[] spinner2 = new JSpinner[15];

	/**
	 * Create the panel.
	 */
	public InkrementPanel(InkrementPanelController inpc) {
		this.inpController = inpc;

		setOpaque(false);
		setBorder(new TitledBorder(null, "Inkrement", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Column 2 takes the start-time increments and column 4 the drop-size ones, and the odd
		// columns are gaps. Rows come from zeilen(), so the header is in row 2 and line i is in
		// row 4 + 2 * i.
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,},
			VentilAuswahlPanel.zeilen()));

		JLabel lblStartzeit = new JLabel("Startzeit");
		lblStartzeit.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblStartzeit, "2, 2");

		JLabel lblTropfengroesse = new JLabel("Tropfengröße");
		lblTropfengroesse.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblTropfengroesse, "4, 2");

		for (int i = 0; i < 15; i++) {
			// Long value, minimum and step make getValue return a Long: counting starts at 0 in
			// steps of 1, with no upper bound.
			spinner1[i] = new JSpinner(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(1)));
			spinner1[i].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					inpController.spinner1Changed();
				}
			});
			add(spinner1[i], "2, " + (4 + 2 * i));

			spinner2[i] = new JSpinner(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(1)));
			spinner2[i].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					inpController.spinner2Changed();
				}
			});
			add(spinner2[i], "4, " + (4 + 2 * i));
		}
	}

	public JSpinner[] getSpinner1() {
		return spinner1;
	}

	public JSpinner[] getSpinner2() {
		return spinner2;
	}
}
