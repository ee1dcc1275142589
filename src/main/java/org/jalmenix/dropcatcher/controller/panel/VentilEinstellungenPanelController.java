/*
 * Connects the valve settings panel to the frame controller and the model. The constructor builds
 * the panel and hands it this controller, and the panel's events call back into farbeGeaendert,
 * actionSpuelen and actionDrop. The three flush flags act as one exclusive choice. Selecting one
 * valve's toggle clears the other two toggles and flags, and releasing it sends 0 and clears all
 * three. A colour change notifies the frame controller first, then copies the three button
 * backgrounds into the model.
 */
package org.jalmenix.dropcatcher.controller.panel;

import java.awt.Color;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.view.panel.VentilEinstellungenPanel;

public class VentilEinstellungenPanelController {
	private DropCatcherFrameModel dcfModel;
	private VentilEinstellungenPanel vePanel;
	private DropCatcherFrameController dcfController;
	
	private boolean spuelenVentil1 = false;
	private boolean spuelenVentil2 = false;
	private boolean spuelenVentil3 = false;
	
	public VentilEinstellungenPanelController(DropCatcherFrameController dcfC, DropCatcherFrameModel dcfM){
		this.dcfModel = dcfM;
		this.dcfController = dcfC;
		// The panel is created last, so the model and frame controller fields are already set when
		// the panel receives this controller.
		vePanel = new VentilEinstellungenPanel(this);
	}

	public void farbeGeaendert(){
		dcfController.farbeGeaendert();
		// Index 0 holds valve 1's button colour, up to index 2 for valve 3. A new array is built
		// on each call, so the model never keeps an array from an earlier call.
		Color[] btnColor = new Color[3];
		btnColor[0] = vePanel.getBtnFarbeVentil1().getBackground();
		btnColor[1] = vePanel.getBtnFarbeVentil2().getBackground();
		btnColor[2] = vePanel.getBtnFarbeVentil3().getBackground();
		dcfModel.setColorVentil(btnColor);
	}
	
	public VentilEinstellungenPanel getVePanel() {
		return vePanel;
	}

	public void setVePanel(VentilEinstellungenPanel vePanel) {
		this.vePanel = vePanel;
	}
	
	/**
	 * Only valves 1 to 3 are handled, and any other value does nothing. For example, pressing
	 * valve 2's toggle on calls ventilSpuelen(2), sets only spuelenVentil2 and unselects toggles 1
	 * and 3.
	 */
	public void actionSpuelen(int ventil){
		if (ventil==1){
			if (vePanel.getTglbtnSpuelenVentil1().isSelected()){
				dcfController.ventilSpuelen(1);
				setSpuelenVentil1(true);
				setSpuelenVentil2(false);
				setSpuelenVentil3(false);
				vePanel.getTglbtnSpuelenVentil2().setSelected(false);
				vePanel.getTglbtnSpuelenVentil3().setSelected(false);
			}else{
				// Releasing a toggle sends 0 instead of the valve number and clears every flag, so
				// no valve stays marked as flushing.
				dcfController.ventilSpuelen(0);
				setSpuelenVentil1(false);
				setSpuelenVentil2(false);
				setSpuelenVentil3(false);
				vePanel.getTglbtnSpuelenVentil2().setSelected(false);
				vePanel.getTglbtnSpuelenVentil3().setSelected(false);
			}
		}
		else if (ventil==2){
			if (vePanel.getTglbtnSpuelenVentil2().isSelected()){
				dcfController.ventilSpuelen(2);
				setSpuelenVentil1(false);
				setSpuelenVentil2(true);
				setSpuelenVentil3(false);
				vePanel.getTglbtnSpuelenVentil1().setSelected(false);
				vePanel.getTglbtnSpuelenVentil3().setSelected(false);
			}else{
				dcfController.ventilSpuelen(0);
				setSpuelenVentil1(false);
				setSpuelenVentil2(false);
				setSpuelenVentil3(false);
				vePanel.getTglbtnSpuelenVentil1().setSelected(false);
				vePanel.getTglbtnSpuelenVentil3().setSelected(false);
			}
		}
		else if (ventil==3){
			if (vePanel.getTglbtnSpuelenVentil3().isSelected()){
				dcfController.ventilSpuelen(3);
				setSpuelenVentil1(false);
				setSpuelenVentil2(false);
				setSpuelenVentil3(true);
				vePanel.getTglbtnSpuelenVentil1().setSelected(false);
				vePanel.getTglbtnSpuelenVentil2().setSelected(false);
			}else{
				dcfController.ventilSpuelen(0);
				setSpuelenVentil1(false);
				setSpuelenVentil2(false);
				setSpuelenVentil3(false);
				vePanel.getTglbtnSpuelenVentil1().setSelected(false);
				vePanel.getTglbtnSpuelenVentil2().setSelected(false);
			}
		}
	}
	
	public boolean isSpuelenVentil1() {
		return spuelenVentil1;
	}

	public void setSpuelenVentil1(boolean spuelenVentil1) {
		this.spuelenVentil1 = spuelenVentil1;
	}

	public boolean isSpuelenVentil2() {
		return spuelenVentil2;
	}

	public void setSpuelenVentil2(boolean spuelenVentil2) {
		this.spuelenVentil2 = spuelenVentil2;
	}

	public boolean isSpuelenVentil3() {
		return spuelenVentil3;
	}

	public void setSpuelenVentil3(boolean spuelenVentil3) {
		this.spuelenVentil3 = spuelenVentil3;
	}

	/**
	 * The valve number is passed on unchanged for a single drop, with no range check here.
	 */
	public void actionDrop(int ventil){
		dcfController.einzelnerTropfen(ventil);
	}
}
