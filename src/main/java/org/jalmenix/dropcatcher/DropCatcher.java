package org.jalmenix.dropcatcher;

import java.awt.EventQueue;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;

/**
 * Starts the program: the frame controller builds every controller, panel and the connection.
 */
public class DropCatcher {

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new DropCatcherFrameController().getDcFrame().setVisible(true);
			}
		});
	}
}
