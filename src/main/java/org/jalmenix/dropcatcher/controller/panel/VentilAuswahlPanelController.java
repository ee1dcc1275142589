/*
 * Controller for the valve selection panel, where each row has a checkbox, a spinner choosing
 * Ventil 1 to 3, and a coloured panel. spinnerChanged turns the spinner texts into valve numbers
 * for the model and paints each row panel in that valve's button colour, read through the frame
 * controller. checkboxChanged stores which rows are enabled and passes each row index to the frame
 * controller's enableLine or disableLine.
 */
package org.jalmenix.dropcatcher.controller.panel;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.VentilAuswahlPanel;

public class VentilAuswahlPanelController implements PanelControllerInterface {
	private DropCatcherFrameModel dcfModel;
	private DropCatcherFrameController dcfController;
	
	private VentilAuswahlPanel vaPanel;

	//Konstruktor für Controller
	public VentilAuswahlPanelController(DropCatcherFrameController dcfController, DropCatcherFrameModel dcfModel) {
		this.dcfModel = dcfModel;
		vaPanel = new VentilAuswahlPanel(this);
		// dcfController is set only after the panel is built, so any callback that reaches
		// dcfController must not run during VentilAuswahlPanel construction.
		this.dcfController = dcfController;
	}
	
	//Methode um die Einzelnen Spinner zu aktivieren
	@Override
	public void enableLine(int index) {
		JSpinner[] spinner = vaPanel.getSpinner();
		JPanel[] panel = vaPanel.getPanel();
		spinner[index].setEnabled(true);
		panel[index].setEnabled(true);
	} 

	//Methode um die Einzelnen Spinner zu deaktivieren
	@Override
	public void disableLine(int index) {
		JSpinner[] spinner = vaPanel.getSpinner();
		JPanel  [] panel = vaPanel.getPanel();
		spinner[index].setEnabled(false);
		panel[index].setEnabled(false);
	}
	
	//Anpassungen bei den Ventildaten vornehmen wenn der Spinner geändert wird
	public void spinnerChanged() {
		JSpinner[] spinner = vaPanel.getSpinner();
		JPanel    [] panel = vaPanel.getPanel();
		
		// Fixed at 15 entries, and a row whose value matches none of the three texts stays 0. For
		// example, the fourth spinner showing Ventil 2 sets index 3 to 2 and paints panel 3 in the
		// second colour button's background.
		int[] spinnerVentilNumber = new int[15];
		
		for(int i = 0; i < spinner.length; i++ ) {
			if (spinner[i].getModel().getValue().equals("Ventil 1")){
				panel[i].setBackground(this.dcfController.getVepController().getVePanel().getBtnFarbeVentil1().getBackground());
				spinnerVentilNumber[i] = 1;
			}
			else if(spinner[i].getValue().equals("Ventil 2")){
				panel[i].setBackground(this.dcfController.getVepController().getVePanel().getBtnFarbeVentil2().getBackground()); 
				spinnerVentilNumber[i] = 2;
			}
			else if(spinner[i].getValue().equals("Ventil 3")){
				panel[i].setBackground(this.dcfController.getVepController().getVePanel().getBtnFarbeVentil3().getBackground());   
				spinnerVentilNumber[i] = 3;
			}
		}
		dcfModel.setVentil(spinnerVentilNumber);
		
	}
	
	public void checkboxChanged(){
		JCheckBox[] checkbox = vaPanel.getCheckbox();
		
		// Each row is switched in the frame controller before the model is updated; entries past
		// the checkbox count stay false.
		boolean[] checkboxIsSelected = new boolean[15];
		
		for (int i = 0; i < checkbox.length; i++) {
			if (checkbox[i].isSelected()) {
				dcfController.enableLine(i);
				checkboxIsSelected[i] = true;
			}
			else{
				dcfController.disableLine(i);
				checkboxIsSelected[i] = false;
			}
		}
		dcfModel.setVentilEnabled(checkboxIsSelected);
	}

	public VentilAuswahlPanel getVaPanel() {
		return vaPanel;
	}

	public void setVaPanel(VentilAuswahlPanel vaPanel) {
		this.vaPanel = vaPanel;
	}

	public DropCatcherFrameController getDcfController() {
		return dcfController;
	}

	public void setDcfController(DropCatcherFrameController dcfController) {
		this.dcfController = dcfController;
	}
	
}
