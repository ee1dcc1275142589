/*
 * Controller for the increment panel, which has two spinners per row. Each change method reads
 * every spinner of one column and replaces a whole model array: the first column sets the
 * start-time increments, the second the drop-size increments. enableLine and disableLine switch
 * both spinners of one row, implementing PanelControllerInterface so rows can be toggled by index.
 */
package org.jalmenix.dropcatcher.controller.panel;

import javax.swing.JSpinner;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.InkrementPanel;

public class InkrementPanelController implements PanelControllerInterface {
	
	private DropCatcherFrameModel dcfModel;			//DropCatcherFrameModel für Eigenschaften
	private InkrementPanel inPanel;					//InkrementPanel zu dem der Controller gehört
	
	private DropCatcherFrameController dcfController;	//DropCatcherFrameController wo dieser Controller gehört
	
	
	public InkrementPanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		this.dcfModel = dcfModel;
		this.dcfController = dcfController;
		inPanel = new InkrementPanel(this);
	}
	
	@Override
	public void disableLine(int index) {
		JSpinner[] spinner1 = inPanel.getSpinner1();
		JSpinner[] spinner2 = inPanel.getSpinner2();
		
		spinner1[index].setEnabled(false);
		spinner2[index].setEnabled(false);
		
	}
	
	@Override
	public void enableLine(int index) {
		JSpinner[] spinner1 = inPanel.getSpinner1();
		JSpinner[] spinner2 = inPanel.getSpinner2();
		
		spinner1[index].setEnabled(true);
		spinner2[index].setEnabled(true);
		
	}
	
	public void spinner1Changed() {
		JSpinner[] spinner = inPanel.getSpinner1();
		
		long[] spinnerValue = new long[spinner.length];
		
		for (int i = 0; i < spinner.length; i++) {
			// Each spinner value must be a Long or the cast fails; the array length follows the
			// spinner count, so row i always lands in index i.
			spinnerValue[i] = ((Long) spinner[i].getValue()).longValue();
		}
		
		dcfModel.setInkrementStartzeit(spinnerValue);
	}
	
	public void spinner2Changed() {
		JSpinner[] spinner = inPanel.getSpinner2();
		
		long[] spinnerValue = new long[spinner.length];
		
		for (int i = 0; i < spinner.length; i++) {
			spinnerValue[i] = ((Long) spinner[i].getValue()).longValue();
		}
		
		dcfModel.setInkrementTropfengroesse(spinnerValue);
	}

	public InkrementPanel getInPanel() {
		return inPanel;
	}

	public void setInPanel(InkrementPanel inPanel) {
		this.inPanel = inPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
}
