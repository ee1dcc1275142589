package org.jalmenix.dropcatcher.controller.panel;

/**
 * This interface will be used to handle Linechanges to the panels
 */
public interface PanelControllerInterface {
	
	/**
	 * Parameter for which line the controller should disable
	 * @param i Line that should be disabled
	 */
	public void disableLine(int i);
	
	/**
	 * Parameter for which line the controller should enable
	 * @param i Line that should be enabled
	 */
	public void enableLine(int i);
}
