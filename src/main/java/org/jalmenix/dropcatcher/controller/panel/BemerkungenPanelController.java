/*
 * Links the remarks panel to the shared model: the constructor builds a BemerkungenPanel that is
 * given this controller, and textareaChanged copies the whole text area into the model's
 * Bemerkung.
 */
package org.jalmenix.dropcatcher.controller.panel;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.BemerkungenPanel;

public class BemerkungenPanelController {
	
	private DropCatcherFrameModel dcfModel;
	private BemerkungenPanel bePanel;
	
	private DropCatcherFrameController dcfController;
	
	public BemerkungenPanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		this.dcfModel = dcfModel;
		this.setDcfController(dcfController);
		
		bePanel = new BemerkungenPanel(this);
	}

	public BemerkungenPanel getBePanel() {
		return bePanel;
	}

	public void setBePanel(BemerkungenPanel bePanel) {
		this.bePanel = bePanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
	public void textareaChanged() {
		// The full text replaces the stored remark on each call, not just the part that changed.
		dcfModel.setBemerkung(bePanel.getTextareaBemerkungen().getText());
	}
	
}
