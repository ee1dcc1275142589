/*
 * Controller for the start-time panel, with a trigger checkbox and a start-time spinner in each
 * row. checkboxChanged and spinnerChanged each rebuild one complete array from all rows and hand
 * it to the model, as trigger flags or as start times. Through PanelControllerInterface a row
 * index switches both widgets of that row on or off together.
 */
package org.jalmenix.dropcatcher.controller.panel;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.StartzeitPanel;

public class StartzeitPanelController implements PanelControllerInterface {
	
	private DropCatcherFrameModel dcfModel;			//DropCatcherFrameModel für Eigenschaften
	private StartzeitPanel szPanel;					//StartzeitPanel zu dem der Controller gehört
	
	private DropCatcherFrameController dcfController;	//DropCatcherFrameController wo dieser Controller gehört
	
	public StartzeitPanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		this.dcfModel = dcfModel;
		this.dcfController = dcfController;
		szPanel = new StartzeitPanel(this);
	}
	
	@Override
	public void disableLine(int i) {
		// Disabling only greys out the widgets; their values stay and are still read by the change
		// methods, so the model is not altered here.
		JCheckBox[] checkbox = szPanel.getCheckbox();
		JSpinner[] spinner = szPanel.getSpinner();
		
		checkbox[i].setEnabled(false);
		spinner[i].setEnabled(false);
	}
	
	@Override
	public void enableLine(int i) {
		JCheckBox[] checkbox = szPanel.getCheckbox();
		JSpinner[] spinner = szPanel.getSpinner();
		
		checkbox[i].setEnabled(true);
		spinner[i].setEnabled(true);
	}
	
	public StartzeitPanel getSzPanel() {
		return szPanel;
	}

	public void setSzPanel(StartzeitPanel szPanel) {
		this.szPanel = szPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
	public void checkboxChanged() {
		JCheckBox[] checkbox = szPanel.getCheckbox();
		
		boolean[] checkboxIsSelected = new boolean[checkbox.length];
		
		// Row i maps to index i of the model's trigger array, and an unchecked row gives false.
		for (int i = 0; i < checkbox.length; i++) {
			if(checkbox[i].isSelected()) {
				checkboxIsSelected[i] = true;
			}
			else {
				checkboxIsSelected[i] = false;
			}
		}
		
		dcfModel.setTrigger(checkboxIsSelected);
	}
	
	public void spinnerChanged() {
		JSpinner[] spinner = szPanel.getSpinner();
		
		long[] spinnerValue = new long[spinner.length];
		
		for (int i = 0; i < spinner.length; i++) {
			// Values must be Long, matching the long array the model takes, or the cast throws.
			spinnerValue[i] = ((Long) spinner[i].getValue()).longValue();
		}
		
		dcfModel.setStartzeit(spinnerValue);
		
	}

}
