/*
 * Lays out three labelled spinners in one form column, each with its own number model and change
 * listener. Each listener calls a different no-argument controller method, so only the fact of a
 * change is passed on, not the value. Sensitivity values are Integers; the two camera timings are
 * Longs with coarse step sizes.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.TriggerKameraPanelController;

/**
 * Panel with a spinner for the trigger sensitivity and two spinners for camera timing in
 * microseconds. Every value change is passed straight to the controller.
 */
public class TriggerKameraPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private TriggerKameraPanelController tkpController;
	private JSpinner spinnerEmpfindlichkeit;
	private JSpinner spinnerKameraAusloesung;
	private JSpinner spinnerKameraInkrement;
	
	
	/**
	 * Create the panel.
	 */
	public TriggerKameraPanel(TriggerKameraPanelController tkpc) {
		
		// Listeners read this field when a change occurs, so replacing it through the setter
		// redirects all later notifications.
		this.tkpController = tkpc;
		
		setOpaque(false);
		setBorder(new TitledBorder(null, "Trigger/Kamera", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Labels sit in rows 2, 6 and 10 and spinners in rows 4, 8 and 12. The three growing rows
		// take the spare height, and the third column holds the unit labels.
		setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("default:grow"),
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,},
			new RowSpec[] {
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				RowSpec.decode("default:grow"),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				RowSpec.decode("default:grow"),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				RowSpec.decode("default:grow"),
				FormFactory.LINE_GAP_ROWSPEC,}));
		
		JLabel lblEmpfindlichkeit = new JLabel("Trigger Empfindlichkeit");
		lblEmpfindlichkeit.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblEmpfindlichkeit, "2, 2");
		
		spinnerEmpfindlichkeit = new JSpinner();
		// Listeners are registered on the spinner itself, which relays events from whatever model
		// it holds, so setting the model afterwards keeps them working.
		spinnerEmpfindlichkeit.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tkpController.spinnerEmpfindlichkeitChanged();
			}
		});
		// Integer values starting at 0 with no upper bound; getValue returns an Integer.
		spinnerEmpfindlichkeit.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));
		// The top alignment keeps each spinner at the top of its growing row, so extra height
		// opens up below it.
		add(spinnerEmpfindlichkeit, "2, 4, default, top");
		
		JLabel lblKameraAusloesung = new JLabel("Kamera Auslösung");
		lblKameraAusloesung.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(lblKameraAusloesung, "2, 6");
		
		spinnerKameraAusloesung = new JSpinner();
		spinnerKameraAusloesung.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {

				tkpController.spinnerKameraAusloesungChanged();
				
			}
		});
		// Values are Longs, not Integers, with a minimum of 0 and a step of 1000; two up-clicks
		// from 0 give 2000 µs, and values below 0 are not accepted.
		spinnerKameraAusloesung.setModel(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(1000)));
		add(spinnerKameraAusloesung, "2, 8, default, top");
		
		JLabel labelUs1 = new JLabel("µs");
		// The unit label shares the spinner's row and top alignment so it lines up beside the
		// value.
		add(labelUs1, "3, 8, left, top");
		
		JLabel labelKameraInkrement = new JLabel("Kamera Inkrement");
		labelKameraInkrement.setFont(new Font("SansSerif", Font.BOLD, 12));
		add(labelKameraInkrement, "2, 10");
		
		spinnerKameraInkrement = new JSpinner();
		spinnerKameraInkrement.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tkpController.spinnerKameraInkrementChanged();
			}
		});
		// Same Long type and lower bound as the trigger timing but with a step of 100; three
		// up-clicks from 0 give 300 µs.
		spinnerKameraInkrement.setModel(new SpinnerNumberModel(new Long(0), new Long(0), null, new Long(100)));
		add(spinnerKameraInkrement, "2, 12, default, top");
		
		JLabel labelUs2 = new JLabel("µs");
		add(labelUs2, "3, 12, default, top");
		
	}


	public TriggerKameraPanelController getTkpController() {
		return tkpController;
	}


	/**
	 * Takes effect for the next change event because the listeners read this field, not a captured
	 * copy.
	 */
	public void setTkpController(TriggerKameraPanelController tkpController) {
		this.tkpController = tkpController;
	}


	public JSpinner getSpinnerEmpfindlichkeit() {
		return spinnerEmpfindlichkeit;
	}


	/**
	 * Only the field is replaced; the displayed spinner and its listener stay as they are, while
	 * the getter returns the new object.
	 */
	public void setSpinnerEmpfindlichkeit(JSpinner spinnerEmpfindlichkeit) {
		this.spinnerEmpfindlichkeit = spinnerEmpfindlichkeit;
	}


	public JSpinner getSpinnerKameraAusloesung() {
		return spinnerKameraAusloesung;
	}


	/**
	 * Replaces only the field; the shown spinner and its listener are unchanged.
	 */
	public void setSpinnerKameraAusloesung(JSpinner spinnerKameraAusloesung) {
		this.spinnerKameraAusloesung = spinnerKameraAusloesung;
	}


	public JSpinner getSpinnerKameraInkrement() {
		return spinnerKameraInkrement;
	}


	/**
	 * Replaces only the field; the shown spinner and its listener are unchanged.
	 */
	public void setSpinnerKameraInkrement(JSpinner spinnerKameraInkrement) {
		this.spinnerKameraInkrement = spinnerKameraInkrement;
	}

}
