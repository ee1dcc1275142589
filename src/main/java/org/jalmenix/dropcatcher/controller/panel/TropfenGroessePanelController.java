/*
 * Controller for the drop-size panel, with one spinner per row. spinnerChanged copies every
 * spinner into a fresh long array and replaces the model's drop sizes, and enableLine and
 * disableLine switch the spinner of one row through PanelControllerInterface.
 */
package org.jalmenix.dropcatcher.controller.panel;

import javax.swing.JSpinner;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.TropfenGroessePanel;

public class TropfenGroessePanelController implements PanelControllerInterface {
	
	private DropCatcherFrameModel dcfModel;			//DropCatcherFrameModel für Eigenschaften
	private TropfenGroessePanel tgPanel;			//TropfenGroessePanel zu dem der Controller gehört
	
	private DropCatcherFrameController dcfController;	//DropCatcherFrameController wo dieser Controller gehört
	
	public TropfenGroessePanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		
		this.dcfModel = dcfModel;
		this.dcfController = dcfController;
		tgPanel = new TropfenGroessePanel(this);
		
	}
	
	@Override
	public void disableLine(int i) {
		// i must be a valid spinner index; the spinner keeps its value while disabled.
		JSpinner[] spinner = tgPanel.getSpinner();
		
		spinner[i].setEnabled(false);
		
	}
	
	@Override
	public void enableLine(int i) {
		JSpinner[] spinner = tgPanel.getSpinner();
		
		spinner[i].setEnabled(true);
		
	}
	
	public void spinnerChanged() {
		JSpinner[] spinner = tgPanel.getSpinner();
		
		long[] spinnerValue = new long[spinner.length];
		
		for (int i = 0; i < spinner.length; i++) {
			// Each value must be a Long; row i lands in index i, so the third spinner fills index
			// 2.
			spinnerValue[i] = ((Long) spinner[i].getValue()).longValue();
		}
		
		dcfModel.setTropfengroesse(spinnerValue);
	}

	public TropfenGroessePanel getTgPanel() {
		return tgPanel;
	}

	public void setTgPanel(TropfenGroessePanel tgPanel) {
		this.tgPanel = tgPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}

}
