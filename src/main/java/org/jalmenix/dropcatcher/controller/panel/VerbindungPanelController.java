/*
 * Feeds the connection panel's inputs into the model and passes its button actions to the frame
 * controller. Change handlers read the current widget value and write it into the model, which
 * clears the model's aktualisiert flag. The constructor stores the model and controller before
 * creating the panel with this controller.
 */
package org.jalmenix.dropcatcher.controller.panel;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.VerbindungPanel;

public class VerbindungPanelController {
	private DropCatcherFrameModel dcfModel;
	private VerbindungPanel vbPanel;
	private DropCatcherFrameController dcfController;

	public VerbindungPanelController(DropCatcherFrameController dcfC, DropCatcherFrameModel dcfM){
		this.dcfModel = dcfM;
		this.setDcfController(dcfC);
		vbPanel = new VerbindungPanel(this);
	}
	
	public VerbindungPanel getVbPanel() {
		return vbPanel;
	}

	public void setVbPanel(VerbindungPanel vbPanel) {
		this.vbPanel = vbPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
	public void comboboxChanged(){		
		// The selected item is cast to String, so the combo box must hold Strings or this throws
		// ClassCastException.
		dcfModel.setComPort((String)vbPanel.getComboboxComPort().getModel().getSelectedItem());
	}
	
	public void spinnerAnzahlChanged(){
		// Both spinner handlers cast to Integer and unbox it, so the spinner models must produce
		// Integer values.
		dcfModel.setDurchgaenge((Integer)vbPanel.getSpinnerAnzahlDerDurchgaenge().getValue());
	}
	
	public void spinnerWartezeitChanged(){
		dcfModel.setWartezeit((Integer)vbPanel.getSpinnerSekZwischenDenDurchgaengen().getValue());
	}

	public void goooClicked(){
		dcfController.goooClicked();
	}
	
	public void etablishConnection(){
		dcfController.etablishConnection();
	}
	
	public void uebertragenClicked() {
		dcfController.uebertragenClicked();
	}
}
