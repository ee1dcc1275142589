/*
 * Builds the titled connection panel. The first row holds a serial port chooser and an on/off
 * connection button. The second row holds spinners for the number of runs and for the seconds
 * between runs. Two full-width buttons follow, for transfer and start. Every listener calls the
 * controller without arguments and reads vbpController only when its event fires, so the chosen
 * values stay in the components and setVbpController redirects all events.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jalmenix.dropcatcher.controller.panel.VerbindungPanelController;

/**
 * Diese Klasse hat die GUI Darstellung des Panels. In diesem Panel wird die Hauptaktion (Goooo...) gestartet.
 */
public class VerbindungPanel extends JPanel {

   private static final long serialVersionUID = 1L;
   private VerbindungPanelController vbpController;
   private JComboBox<String> comboboxComPort;
   private JButton btnVerbindungHerstellen;
   private JSpinner spinnerAnzahlDerDurchgaenge;
   private JSpinner spinnerSekZwischenDenDurchgaengen;
   private JButton btnStart;
   private JButton btnUebertragen;

   public VerbindungPanel(VerbindungPanelController vbpc) {
      // The field is set before any listener exists; the listeners look it up at event time, not
      // here.
      this.setVbpController(vbpc);

      this.setOpaque(false);
      this.setBorder(new TitledBorder(null, "Verbindung", TitledBorder.LEADING, TitledBorder.TOP, null,
            null));
      // Five columns give content cells in columns 2 and 4. Nine rows give content rows 2, 4, 6
      // and 8. A constraint such as "2, 6, 3, 1" starts at column 2, row 6 and spans three columns
      // (2, gap 3 and 4), so the button fills the panel's width.
      setLayout(new FormLayout(
            new ColumnSpec[] {FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode("default:grow"),
                  FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode("default:grow"),
                  FormFactory.RELATED_GAP_COLSPEC,
            },
            new RowSpec[] {FormFactory.LINE_GAP_ROWSPEC, RowSpec.decode("default:grow"),
                  FormFactory.LINE_GAP_ROWSPEC, RowSpec.decode("default:grow"), FormFactory.LINE_GAP_ROWSPEC,
                  RowSpec.decode("default:grow"), FormFactory.LINE_GAP_ROWSPEC,
                  RowSpec.decode("default:grow"), FormFactory.LINE_GAP_ROWSPEC,}));

      comboboxComPort = new JComboBox<String>();
      comboboxComPort.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            // Fires on each selection in the combo box; the controller gets no port name and must
            // read the selected item itself.
            vbpController.comboboxChanged();

         }
      });
      // The port list is fixed at twelve names, COM1 to COM12, and DefaultComboBoxModel preselects
      // the first entry.
      comboboxComPort.setModel(new DefaultComboBoxModel<String>(new String[] {"COM1", "COM2", "COM3",
            "COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "COM10", "COM11", "COM12",}));
      add(comboboxComPort, "2, 2, fill, default");

      // The button starts as "OFF" on a red background and is sized 51 by 28 pixels.
      btnVerbindungHerstellen = new JButton("OFF");
      btnVerbindungHerstellen.setPreferredSize(new Dimension(51, 28));
      btnVerbindungHerstellen.setFont(new Font("SansSerif", Font.BOLD, 12));
      btnVerbindungHerstellen.setBackground(Color.RED);
      btnVerbindungHerstellen.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent arg0) {
            vbpController.etablishConnection();

         }
      });
      add(btnVerbindungHerstellen, "4, 2");

      spinnerAnzahlDerDurchgaenge = new JSpinner();
      spinnerAnzahlDerDurchgaenge.setToolTipText("Anzahl der Durchgänge");
      // Runs start at 1 and are limited to 1 through 100 in steps of 1, so the arrows stop at
      // either end instead of wrapping.
      spinnerAnzahlDerDurchgaenge.setModel(new SpinnerNumberModel(1, 1, 100, 1));
      spinnerAnzahlDerDurchgaenge.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent arg0) {
            // stateChanged fires for every value change, whether it comes from the arrows, typed
            // input or a programmatic setValue.
            vbpController.spinnerAnzahlChanged();

         }
      });
      add(spinnerAnzahlDerDurchgaenge, "2, 4");

      spinnerSekZwischenDenDurchgaengen = new JSpinner();
      spinnerSekZwischenDenDurchgaengen.setToolTipText("Zeit in Sekunde zwischen den Durchgängen");
      // The wait starts at 0 seconds and is limited to 0 through 60 in steps of 1.
      spinnerSekZwischenDenDurchgaengen.setModel(new SpinnerNumberModel(0, 0, 60, 1));
      spinnerSekZwischenDenDurchgaengen.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent arg0) {
            vbpController.spinnerWartezeitChanged();

         }
      });
      add(spinnerSekZwischenDenDurchgaengen, "4, 4");

      // The start button is created here but added last, so its place comes from its cell, row 8,
      // not from the order of creation.
      btnStart = new JButton("Goooo...");
      btnStart.setFont(new Font("SansSerif", Font.BOLD, 12));
      btnStart.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            vbpController.goooClicked();
         }
      });
      
      btnUebertragen = new JButton("Übertragen");
      btnUebertragen.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            vbpController.uebertragenClicked();
         }
      });
      btnUebertragen.setFont(new Font("SansSerif", Font.BOLD, 12));
      // The transfer button sits in row 6, above the start button in row 8, and both span the same
      // three columns.
      add(btnUebertragen, "2, 6, 3, 1");
      add(btnStart, "2, 8, 3, 1");
   }

   /**
    * @return the vbpController
    */
   public VerbindungPanelController getVbpController() {
      return vbpController;
   }

   /**
    * @param vbpController the vbpController to set
    */
   public void setVbpController(VerbindungPanelController vbpController) {
      // Because every listener reads this field when it fires, a new controller takes over all of
      // this panel's events at once.
      this.vbpController = vbpController;
   }

   /**
    * @return the comboboxComPort
    */
   public JComboBox<String> getComboboxComPort() {
      return comboboxComPort;
   }

   /**
    * @param comboboxComPort the comboboxComPort to set
    */
   public void setComboboxComPort(JComboBox<String> comboboxComPort) {
      // Only the reference changes; the combo box already added to the layout, with its listener,
      // stays in place.
      this.comboboxComPort = comboboxComPort;
   }

   /**
    * @return the btnVerbindungHerstellen
    */
   public JButton getBtnVerbindungHerstellen() {
      return btnVerbindungHerstellen;
   }

   /**
    * @param btnVerbindungHerstellen the btnVerbindungHerstellen to set
    */
   public void setBtnVerbindungHerstellen(JButton btnVerbindungHerstellen) {
      this.btnVerbindungHerstellen = btnVerbindungHerstellen;
   }

   /**
    * @return the spinnerAnzahlDerDurchgaenge
    */
   public JSpinner getSpinnerAnzahlDerDurchgaenge() {
      return spinnerAnzahlDerDurchgaenge;
   }

   /**
    * @param spinnerAnzahlDerDurchgaenge the spinnerAnzahlDerDurchgaenge to set
    */
   public void setSpinnerAnzahlDerDurchgaenge(JSpinner spinnerAnzahlDerDurchgaenge) {
      this.spinnerAnzahlDerDurchgaenge = spinnerAnzahlDerDurchgaenge;
   }

   /**
    * @return the spinnerSekZwischenDenDurchgaengen
    */
   public JSpinner getSpinnerSekZwischenDenDurchgaengen() {
      return spinnerSekZwischenDenDurchgaengen;
   }

   /**
    * @param spinnerSekZwischenDenDurchgaengen the spinnerSekZwischenDenDurchgaengen to set
    */
   public void setSpinnerSekZwischenDenDurchgaengen(JSpinner spinnerSekZwischenDenDurchgaengen) {
      this.spinnerSekZwischenDenDurchgaengen = spinnerSekZwischenDenDurchgaengen;
   }

   /**
    * @return the btnStart
    */
   public JButton getBtnStart() {
      return btnStart;
   }

   /**
    * @param btnStart the btnStart to set
    */
   public void setBtnStart(JButton btnStart) {
      this.btnStart = btnStart;
   }

}
