/*
 * Builds command strings from the model. makeFlowString serialises the whole run, while
 * makeDropString and makeFlushString map a valve number to a short code. The model is read at call
 * time, so each string reflects its current values.
 */
package org.jalmenix.dropcatcher.util;

import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;

public class ModelToStringConverter {	
	DropCatcherFrameModel dcfModel;

	
	public ModelToStringConverter(DropCatcherFrameModel dcfModel) {
		this.dcfModel = dcfModel;
	}

	//erstelle einen String aus den aktuellen Daten im Model
	public String makeFlowString(){

		// Example: with only slot 0 enabled (valve 1, start 100, size 20, both increments 0) and
		// trigger 5, camera 300, camera increment 0, 1 pass and wait 0, the result is
		// "#V1|100|20|0|0|R5|300|0|1|0##".
		String flow = "#";
		for(int i = 0; i<15; i++){
			if (dcfModel.getVentilEnabled()[i]){
				flow += "V";
				flow += dcfModel.getVentil()[i] +"|";
				flow += dcfModel.getStartzeit()[i] + "|";
				flow += dcfModel.getTropfengroesse()[i] + "|";
				flow += dcfModel.getInkrementStartzeit()[i] + "|";
				flow += dcfModel.getInkrementTropfengroesse()[i] + "|";
			}
		}		
		flow += "R";
		flow += dcfModel.getTriggerEmpfindlichkeit() + "|";
		flow += dcfModel.getKameraAusloesung() + "|";
		flow += dcfModel.getInkrementKamera() + "|";
		flow += dcfModel.getDurchgaenge() + "|";
		flow += dcfModel.getWartezeit();
		flow += "##";
		// Each generated flow string is also printed to standard output.
		System.out.println(flow);
		
		return flow;
	}
	
	public String makeDropString(int ventil){

		if(ventil == 1){
			return "G";
		} else if(ventil == 2){
			return "H";
		}else if(ventil == 3){
			return "I";
		} else{
			// Any valve outside 1 to 3 yields null, so callers must check before sending.
			return null;
		}
	}
	
	public String makeFlushString(int ventil){

		if(ventil == 1){
			return "ZA";
		} else if(ventil == 2){
			return "ZB";
		}else if(ventil == 3){
			return "ZC";
		} else{
			// Any other number, including 0, yields the bare "Z" code.
			return "Z";
		}
	}
}
