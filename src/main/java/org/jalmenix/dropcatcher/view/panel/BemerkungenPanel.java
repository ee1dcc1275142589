/*
 * Shows a titled, transparent panel holding a word-wrapping text area for remarks inside a scroll
 * pane with no horizontal bar. The panel notifies its controller only when the text area loses
 * focus. The controller gets no text in that call, and the area is exposed through a getter.
 */
package org.jalmenix.dropcatcher.view.panel;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.jalmenix.dropcatcher.controller.panel.BemerkungenPanelController;

public class BemerkungenPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private BemerkungenPanelController bepController;
	private JTextArea textareaBemerkungen;
	

	/**
	 * @wbp.parser.constructor
	 */
	public BemerkungenPanel(BemerkungenPanelController bepc) {
		// The focus listener reads this field at event time, so a controller set later through the
		// setter receives later notifications.
		this.setBepController(bepc);
		
		setOpaque(false);
		setBorder(new TitledBorder(null, "Bemerkungen", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		setLayout(new BorderLayout(0, 0));
		
		JScrollPane scrollPane = new JScrollPane();
		// Line wrapping is on, so long lines wrap instead of needing a horizontal scroll bar.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(scrollPane, BorderLayout.CENTER);
		
		textareaBemerkungen = new JTextArea();
		// Notification happens on focus loss, not per keystroke, so typing alone triggers no
		// controller call until focus moves elsewhere.
		textareaBemerkungen.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				bepController.textareaChanged();
			}
		});
		textareaBemerkungen.setWrapStyleWord(true);
		textareaBemerkungen.setLineWrap(true);
		scrollPane.setViewportView(textareaBemerkungen);
	}

	public JTextArea getTextareaBemerkungen() {
		return textareaBemerkungen;
	}

	/**
	 * Only the field changes; the new area is not placed in the scroll pane and gets no focus
	 * listener.
	 */
	public void setTextareaBemerkungen(JTextArea textareaBemerkungen) {
		this.textareaBemerkungen = textareaBemerkungen;
	}

	public BemerkungenPanelController getBepController() {
		return bepController;
	}

	public void setBepController(BemerkungenPanelController bepController) {
		this.bepController = bepController;
	}

}
