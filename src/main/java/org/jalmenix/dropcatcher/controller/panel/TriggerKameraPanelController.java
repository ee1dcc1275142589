/*
 * Controller for the trigger and camera panel: each of the three spinner callbacks copies one
 * spinner value into the matching single model field, trigger sensitivity, camera release or
 * camera increment.
 */
package org.jalmenix.dropcatcher.controller.panel;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.TriggerKameraPanel;

public class TriggerKameraPanelController {
	
	private DropCatcherFrameModel dcfModel; //DropCatcherFrameModel für Eigenschaften
	private TriggerKameraPanel tkPanel;     //TriggerKameraPanel zu dem der Controller gehört
	
	private DropCatcherFrameController dcfController; //DropCatcherFrameController wo dieser Controller hingehört
	
	public TriggerKameraPanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		super();
		this.dcfModel = dcfModel;
		this.setDcfController(dcfController);
		
		tkPanel = new TriggerKameraPanel(this);
	}

	public TriggerKameraPanel getTkPanel() {
		return tkPanel;
	}

	public void setTkPanel(TriggerKameraPanel tkPanel) {
		this.tkPanel = tkPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
	public void spinnerEmpfindlichkeitChanged() {
		// The sensitivity spinner must hold Integer values and the two camera spinners Long
		// values, or these casts throw ClassCastException; a null value would fail on unboxing as
		// well.
		dcfModel.setTriggerEmpfindlichkeit((Integer) tkPanel.getSpinnerEmpfindlichkeit().getValue());
	}
	
	public void spinnerKameraAusloesungChanged() {
		// The camera values are Long because the model stores them as long, the form IOController
		// saves them in.
		dcfModel.setKameraAusloesung((Long) tkPanel.getSpinnerKameraAusloesung().getValue());
	}
	
	public void spinnerKameraInkrementChanged() {
		dcfModel.setInkrementKamera((Long) tkPanel.getSpinnerKameraInkrement().getValue());
	}
	
}
