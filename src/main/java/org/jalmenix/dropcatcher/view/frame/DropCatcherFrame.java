/*
 * Builds the main window: a menu bar whose open, save and save-as entries call the frame
 * controller, and a desktop pane that paints a background image behind the eight panels passed in.
 * The caller must create the controller and every panel before constructing the frame. The frame
 * does not create or configure the panels. It places them in a four-column, two-row grid and wires
 * the menu actions. Closing the window or choosing Beenden ends the JVM without going through the
 * controller.
 */
package org.jalmenix.dropcatcher.view.frame;

import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;
import org.jalmenix.dropcatcher.view.panel.BemerkungenPanel;
import org.jalmenix.dropcatcher.view.panel.InkrementPanel;
import org.jalmenix.dropcatcher.view.panel.StartzeitPanel;
import org.jalmenix.dropcatcher.view.panel.TriggerKameraPanel;
import org.jalmenix.dropcatcher.view.panel.TropfenGroessePanel;
import org.jalmenix.dropcatcher.view.panel.VentilAuswahlPanel;
import org.jalmenix.dropcatcher.view.panel.VentilEinstellungenPanel;
import org.jalmenix.dropcatcher.view.panel.VerbindungPanel;

/**
 * Top-level window; it keeps its controller and two component fields that the constructor never
 * assigns.
 */
public class DropCatcherFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JButton btnFarbeVentil1;
	private JPanel panel_4;
	private DropCatcherFrameController dcfController;
	/**
	 * Create the frame.
	 */
	public DropCatcherFrame(DropCatcherFrameController dcfController,
			VentilAuswahlPanel vap,
			StartzeitPanel szp,
			TropfenGroessePanel tgp,
			InkrementPanel inp,
			VentilEinstellungenPanel vep,
			TriggerKameraPanel tkp,
			BemerkungenPanel bep,
			VerbindungPanel vbp) {
		
		// The menu listeners capture the constructor parameter directly, so this field is a
		// separate reference kept on the frame.
		this.dcfController = dcfController;
		
		// The minimum size stops the user from shrinking the two rows of panels below 1024x800;
		// the bounds below only set the first position and size.
		setMinimumSize(new Dimension(1024, 800));
		setIconImage(Toolkit.getDefaultToolkit().getImage(DropCatcherFrame.class.getResource("/org/jalmenix/dropcatcher/img/icon.png")));
		setTitle("DropCatcher V1.0.0");
		// Closing the window exits the JVM, the same outcome as the Beenden menu item.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 1086, 846);
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		
		JMenu mnDatei = new JMenu("Datei");
		menuBar.add(mnDatei);
		
		// None of the three file entries touches files here; each click is handed to the matching
		// controller method with no arguments.
		JMenuItem mntmOeffnen = new JMenuItem("Öffnen...");
		mntmOeffnen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dcfController.oeffnen();
			}
		});
		mnDatei.add(mntmOeffnen);
		
		JMenuItem mntmSpeichern = new JMenuItem("Speichern...");
		mntmSpeichern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dcfController.speichern();
			}
		});
		mnDatei.add(mntmSpeichern);
		
		JMenuItem mntmSpeichernUnter = new JMenuItem("Speichern unter...");
		mntmSpeichernUnter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dcfController.speichernUnter();
			}
		});
		mnDatei.add(mntmSpeichernUnter);
		
		JSeparator separator = new JSeparator();
		mnDatei.add(separator);
		
		JMenuItem mntmBeenden = new JMenuItem("Beenden");
		mntmBeenden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends the process with status 0 immediately, without calling the controller
				// first.
				System.exit(0);
			}
		});
		mnDatei.add(mntmBeenden);
		
		JMenu menu = new JMenu("?");
		menuBar.add(menu);
		
		JMenuItem mntmUeber = new JMenuItem("Über...");
		mntmUeber.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null parent centres the dialog on the screen rather than on this frame.
				JOptionPane.showMessageDialog(null,
					    "DropCatcher V1.0.0\n\n"+
					    "www.dropcatcher.example \n\n"+
					    "Copyright (C) 2012 Max Mustermann \n\n"+
					    "Dieses Programm ist freie Software. Sie können es unter den \n"+
						"Bedingungen der GNU General Public License, wie von der Free Software\n"+
						"Foundation veröffentlicht, weitergeben und/oder modifizieren, entweder\n"+
						"gemäß Version 2 der Lizenz oder (nach Ihrer Option) jeder späteren \n"+
						"Version.\n\n"+
						"Die Veröffentlichung dieses Programms erfolgt in der Hoffnung, dass es\n"+
						"Ihnen von Nutzen sein wird, aber OHNE IRGENDEINE GARANTIE, sogar ohne\n"+
						"die implizite Garantie der MARKTREIFE oder der VERWENDBARKEIT FÜR \n"+
						"EINEN BESTIMMTEN ZWECK. Details finden Sie in der GNU General Public\n"+
						"License.\n\n"+
						"Sie sollten ein Exemplar der GNU General Public License zusammen mit\n"+
						"diesem Programm erhalten haben. Falls nicht, schreiben Sie an die Free\n"+
						"Software Foundation, Inc., 51 Franklin St, Fifth Floor, Boston, MA\n"+
						"02110, USA.",
					    "Über",
					    JOptionPane.INFORMATION_MESSAGE
					);	
			}
		});
		menu.add(mntmUeber);
		contentPane = new JPanel();
		// A zero border lets the desktop pane reach the window edges.
		contentPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));
		
		
		// Declared final so the anonymous desktop pane below can capture it.
		final ImageIcon backgroundImage = new ImageIcon(DropCatcherFrame.class.getResource("/org/jalmenix/dropcatcher/img/hg.jpg"));
		
		JDesktopPane desktopPane = new JDesktopPane()
	    {
			// The super call first paints the gray background, then the image is drawn at its
			// natural size from the top-left corner, so any area outside the image stays gray.
			public void paintComponent(Graphics g)
	        {
	            super.paintComponent(g);
	            g.drawImage(backgroundImage.getImage(), 0, 0, this);
	        }
	    };
	    desktopPane.setBackground(Color.GRAY);
	    
		contentPane.add(desktopPane, BorderLayout.CENTER);
		// A single growing cell makes the panel holder take the whole desktop pane.
		desktopPane.setLayout(new FormLayout(new ColumnSpec[] {
				ColumnSpec.decode("default:grow"),},
			new RowSpec[] {
				RowSpec.decode("default:grow(10)"),}));
		
		JPanel panelHolder = new JPanel();
		// A transparent holder lets the background image show between and behind the panels.
		panelHolder.setOpaque(false);
		desktopPane.add(panelHolder, "1, 1, fill, fill");
		// Four equally growing columns and two growing rows give each panel one cell of a 4x2
		// grid.
		panelHolder.setLayout(new FormLayout(new ColumnSpec[] {
				ColumnSpec.decode("default:grow"),
				ColumnSpec.decode("default:grow"),
				ColumnSpec.decode("default:grow"),
				ColumnSpec.decode("default:grow"),},
			new RowSpec[] {
				RowSpec.decode("default:grow"),
				RowSpec.decode("default:grow"),}));
		
		// Top-row panels fill their cells in both directions.
		panelHolder.add(vap,"1, 1, fill, fill");
		panelHolder.add(szp,"2, 1, fill, fill");
		panelHolder.add(tgp,"3, 1, fill, fill");
		panelHolder.add(inp,"4, 1, fill, fill");

		// Bottom-row panels keep their preferred width but stretch to the full row height.
		panelHolder.add(vep,"1, 2, default, fill");
		panelHolder.add(tkp,"2, 2, default, fill");
		panelHolder.add(bep,"3, 2, default, fill");
		panelHolder.add(vbp,"4, 2, default, fill");
	}

	/**
	 * Returns whatever setPanel_4 stored; the value is null until that setter is called.
	 */
	public JPanel getPanel_4() {
		return panel_4;
	}

	public void setPanel_4(JPanel panel_4) {
		this.panel_4 = panel_4;
	}

	/**
	 * Returns whatever setBtnFarbeVentil1 stored; the value is null until that setter is called.
	 */
	public JButton getBtnFarbeVentil1() {
		return btnFarbeVentil1;
	}

	public void setBtnFarbeVentil1(JButton btnFarbeVentil1) {
		this.btnFarbeVentil1 = btnFarbeVentil1;
	}
}
