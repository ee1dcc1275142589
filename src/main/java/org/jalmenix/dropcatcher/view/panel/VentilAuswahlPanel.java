package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.VentilAuswahlPanelController;

/**
 * Panel with the 15 sequence lines. Each line has its own panel holding a checkbox, which switches
 * the line on or off, and a spinner choosing the valve; the controller colours that panel with the
 * colour of the chosen valve.
 */
public class VentilAuswahlPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private VentilAuswahlPanelController vapController;
	private JCheckBox[] checkbox = new JCheckBox[15];
	private JSpinner[] spinner = new JSpinner[15];
	private JPanel[] panel = new JPanel[15];

	/**
	 * Create the panel. No value is set once a listener is added, because the controller does not
	 * know its frame controller yet while this runs.
	 */
	public VentilAuswahlPanel(VentilAuswahlPanelController vapc) {
		this.vapController = vapc;

		setOpaque(false);
		setBorder(new TitledBorder(null, "Ventilauswahl", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.RELATED_GAP_COLSPEC,},
			zeilen()));

		JLabel lblVentil = new JLabel("Ventil");
		lblVentil.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblVentil, "2, 2");

		for (int i = 0; i < 15; i++) {
			panel[i] = new JPanel(new BorderLayout(0, 0));
			checkbox[i] = new JCheckBox(String.valueOf(i + 1));
			checkbox[i].setOpaque(false);
			checkbox[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					vapController.checkboxChanged();
				}
			});
			panel[i].add(checkbox[i], BorderLayout.WEST);

			spinner[i] = new JSpinner(new SpinnerListModel(new String[] {"Ventil 1", "Ventil 2", "Ventil 3"}));
			spinner[i].addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					vapController.spinnerChanged();
				}
			});
			panel[i].add(spinner[i], BorderLayout.CENTER);
			add(panel[i], "2, " + (4 + 2 * i));
		}
	}

	/**
	 * Rows shared by the four line panels, so that their lines stand side by side: the header in
	 * row 2 and line i (0 to 14) in row 4 + 2 * i.
	 */
	static RowSpec[] zeilen() {
		RowSpec[] rows = new RowSpec[33];
		rows[0] = FormFactory.LINE_GAP_ROWSPEC;
		rows[1] = FormFactory.DEFAULT_ROWSPEC;
		for (int i = 0; i < 15; i++) {
			rows[2 + 2 * i] = FormFactory.LINE_GAP_ROWSPEC;
			rows[3 + 2 * i] = RowSpec.decode("default:grow");
		}
		rows[32] = FormFactory.LINE_GAP_ROWSPEC;
		return rows;
	}

	public JCheckBox[] getCheckbox() {
		return checkbox;
	}

	public JSpinner[] getSpinner() {
		return spinner;
	}

	public JPanel[] getPanel() {
		return panel;
	}
}
