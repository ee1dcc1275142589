/*
 * Builds a transparent, titled panel with one row of controls for each of three valves: a bold
 * label, a colour button, a drop button and a flush toggle. Each drop and flush listener passes
 * the click to the controller together with the valve number, 1 to 3. A colour change first paints
 * the chosen colour onto the button and then notifies the controller without any number. The panel
 * keeps no valve state in fields of its own: chosen colours stay in button backgrounds and flush
 * state stays in the toggles, both reachable through the getters. All wiring happens in the
 * constructor, so the controller must be passed in before any click can arrive.
 */
package org.jalmenix.dropcatcher.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import org.jalmenix.dropcatcher.controller.panel.VentilEinstellungenPanelController;
import org.jalmenix.dropcatcher.view.frame.DropCatcherFrame;

/**
 * Diese Klasse hat die GUI Darstellung des Panels. Die Listener leiten die Aktionen an den
 * {@link VentilEinstellungenPanelController} weiter.
 */
public class VentilEinstellungenPanel extends JPanel {

   private static final long serialVersionUID = 1L;
   /**
    * The three drop listeners read this field when they fire. The colour and flush listeners
    * capture the constructor argument instead, so replacing this field through setVepController
    * redirects only drop clicks.
    */
   private VentilEinstellungenPanelController vepController;

   /**
    * Each colour button's background holds the colour chosen for its valve; the panel stores that
    * colour nowhere else.
    */
   private JButton btnFarbeVentil1;
   private JButton btnFarbeVentil2;
   private JButton btnFarbeVentil3;
   private JButton btnTropfenVentil1;
   private JButton btnTropfenVentil2;
   private JButton btnTropfenVentil3;
   /**
    * Toggle buttons keep their selected state between clicks and show the selected icon while on,
    * so each one doubles as the flush indicator for its valve.
    */
   private JToggleButton tglbtnSpuelenVentil1;
   private JToggleButton tglbtnSpuelenVentil2;
   private JToggleButton tglbtnSpuelenVentil3;

   /**
    * Every component is created, wired and placed here; vepc must not be null, because the colour
    * and flush listeners call it directly.
    */
   public VentilEinstellungenPanel(VentilEinstellungenPanelController vepc) {
      this.vepController = vepc;

      this.setOpaque(false);
      this.setBorder(new TitledBorder(null, "Ventil Einstellungen", TitledBorder.LEADING, TitledBorder.TOP, null,
            null));
      // Nine columns alternate a gap with a growing content column, so content sits in columns 2,
      // 4, 6 and 8. Seven rows put content in rows 2, 4 and 6. For example, "6, 4" names column 6
      // and row 4, the drop button of valve 2.
      setLayout(new FormLayout(new ColumnSpec[] {FormFactory.RELATED_GAP_COLSPEC,
            ColumnSpec.decode("default:grow"), FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode("default:grow"),
            FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode("default:grow"),
            FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode("default:grow"),
            FormFactory.RELATED_GAP_COLSPEC,}, new RowSpec[] {FormFactory.LINE_GAP_ROWSPEC,
            RowSpec.decode("default:grow"), FormFactory.LINE_GAP_ROWSPEC, RowSpec.decode("default:grow"),
            FormFactory.LINE_GAP_ROWSPEC, RowSpec.decode("default:grow"), FormFactory.LINE_GAP_ROWSPEC,}));

      // Row 2 holds valve 1; the rows for valves 2 and 3 repeat the same four cells with their own
      // valve number.
      JLabel lblVentil_1 = new JLabel("Ventil 1");
      lblVentil_1.setFont(new Font("SansSerif", Font.BOLD, 12));
      add(lblVentil_1, "2, 2");

      btnFarbeVentil1 = new JButton("Farbe");
      btnFarbeVentil1.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            // If the chooser is cancelled, showDialog returns null, and the earlier colour stays.
            Color ausgewaehlteFarbe = JColorChooser.showDialog(null, "Farbauswahl", null);
            if (ausgewaehlteFarbe != null) {
               // The background is set before farbeGeaendert runs, so any code reading the button
               // during that call already sees the new colour.
               btnFarbeVentil1.setBackground(ausgewaehlteFarbe);
               vepc.farbeGeaendert();
            }

         }
      });
      add(btnFarbeVentil1, "4, 2");

      // The drop button shows only an icon and gets its meaning from the tooltip.
      btnTropfenVentil1 = new JButton("");
      btnTropfenVentil1
            .setToolTipText("Lässt einen Tropfen aus dem gewählten Ventil (ca. 20 ms Öffnungszeit)");
      // Images are resolved as absolute classpath paths through DropCatcherFrame.class. If an
      // image is missing, getResource returns null, which the ImageIcon URL constructor cannot
      // accept, so building the panel fails.
      btnTropfenVentil1.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/icon.png")));
      btnTropfenVentil1.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            // Each drop button is a plain JButton with no state; every click calls actionDrop once
            // with the valve number.
            vepController.actionDrop(1);

         }
      });
      add(btnTropfenVentil1, "6, 2");

      tglbtnSpuelenVentil1 = new JToggleButton("");
      tglbtnSpuelenVentil1.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Fires on every click, both switching on and off, yet passes only the valve number;
            // whether the toggle is now selected must be read from the toggle itself.
            vepc.actionSpuelen(1);
         }
      });
      tglbtnSpuelenVentil1.setToolTipText("Ventil spülen");
      tglbtnSpuelenVentil1.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/cloud.png")));
      // While the toggle is selected this icon replaces the cloud icon, so the flush state is
      // visible without any extra code.
      tglbtnSpuelenVentil1.setSelectedIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/spuelen.png")));
      add(tglbtnSpuelenVentil1, "8, 2");

      JLabel lblVentil_2 = new JLabel("Ventil 2");
      lblVentil_2.setFont(new Font("SansSerif", Font.BOLD, 12));
      add(lblVentil_2, "2, 4");

      btnFarbeVentil2 = new JButton("Farbe");
      btnFarbeVentil2.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            // The dialog is modal, so this listener waits here until the user confirms or cancels.
            Color ausgewaehlteFarbe = JColorChooser.showDialog(null, "Farbauswahl", null);
            if (ausgewaehlteFarbe != null) {
               btnFarbeVentil2.setBackground(ausgewaehlteFarbe);
               vepc.farbeGeaendert();
            }

         }
      });
      add(btnFarbeVentil2, "4, 4");

      btnTropfenVentil2 = new JButton("");
      btnTropfenVentil2
            .setToolTipText("Lässt einen Tropfen aus dem gewählten Ventil (ca. 20 ms Öffnungszeit)");
      btnTropfenVentil2.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/icon.png")));
      btnTropfenVentil2.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            // Same drop path as valve 1, with valve number 2.
            vepController.actionDrop(2);

         }
      });
      add(btnTropfenVentil2, "6, 4");

      tglbtnSpuelenVentil2 = new JToggleButton("");
      tglbtnSpuelenVentil2.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Same flush path as valve 1, with valve number 2.
            vepc.actionSpuelen(2);
         }
      });
      tglbtnSpuelenVentil2.setToolTipText("Ventil spülen");
      tglbtnSpuelenVentil2.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/cloud.png")));
      tglbtnSpuelenVentil2.setSelectedIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/spuelen.png")));
      add(tglbtnSpuelenVentil2, "8, 4");

      JLabel lblVentil_3 = new JLabel("Ventil 3");
      lblVentil_3.setFont(new Font("SansSerif", Font.BOLD, 12));
      add(lblVentil_3, "2, 6");

      btnFarbeVentil3 = new JButton("Farbe");
      btnFarbeVentil3.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent arg0) {
            Color ausgewaehlteFarbe = JColorChooser.showDialog(null, "Farbauswahl", null);
            if (ausgewaehlteFarbe != null) {
               // Same colour path as the other valves; only this valve's button is recoloured.
               btnFarbeVentil3.setBackground(ausgewaehlteFarbe);
               vepc.farbeGeaendert();
            }

         }
      });
      add(btnFarbeVentil3, "4, 6");

      btnTropfenVentil3 = new JButton("");
      btnTropfenVentil3
            .setToolTipText("Lässt einen Tropfen aus dem gewählten Ventil (ca. 20 ms Öffnungszeit)");
      btnTropfenVentil3.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/icon.png")));
      btnTropfenVentil3.addActionListener(new ActionListener() {

         @Override
         public void actionPerformed(ActionEvent e) {
            // Valve number 3 is the highest the panel ever sends to the controller.
            vepController.actionDrop(3);

         }
      });
      add(btnTropfenVentil3, "6, 6");

      tglbtnSpuelenVentil3 = new JToggleButton("");
      tglbtnSpuelenVentil3.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Valve number 3 goes to actionSpuelen; each toggle sends a fixed number from its own
            // listener.
            vepc.actionSpuelen(3);
         }
      });
      tglbtnSpuelenVentil3.setToolTipText("Ventil spülen");
      tglbtnSpuelenVentil3.setIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/cloud.png")));
      tglbtnSpuelenVentil3.setSelectedIcon(new ImageIcon(DropCatcherFrame.class
            .getResource("/org/jalmenix/dropcatcher/img/spuelen.png")));
      add(tglbtnSpuelenVentil3, "8, 6");
   }

   /**
    * @return the btnFarbeVentil1
    */
   public JButton getBtnFarbeVentil1() {
      return btnFarbeVentil1;
   }

   /**
    * @param btnFarbeVentil1 the btnFarbeVentil1 to set
    */
   public void setBtnFarbeVentil1(JButton btnFarbeVentil1) {
      // Like the other component setters, this replaces only the field reference; the button
      // already placed in the layout stays where it is, and so does its listener.
      this.btnFarbeVentil1 = btnFarbeVentil1;
   }

   /**
    * @return the btnFarbeVentil2
    */
   public JButton getBtnFarbeVentil2() {
      return btnFarbeVentil2;
   }

   /**
    * @param btnFarbeVentil2 the btnFarbeVentil2 to set
    */
   public void setBtnFarbeVentil2(JButton btnFarbeVentil2) {
      this.btnFarbeVentil2 = btnFarbeVentil2;
   }

   /**
    * @return the btnFarbeVentil3
    */
   public JButton getBtnFarbeVentil3() {
      return btnFarbeVentil3;
   }

   /**
    * @param btnFarbeVentil3 the btnFarbeVentil3 to set
    */
   public void setBtnFarbeVentil3(JButton btnFarbeVentil3) {
      this.btnFarbeVentil3 = btnFarbeVentil3;
   }

   /**
    * @return the btnTropfenVentil1
    */
   public JButton getBtnTropfenVentil1() {
      return btnTropfenVentil1;
   }

   /**
    * @param btnTropfenVentil1 the btnTropfenVentil1 to set
    */
   public void setBtnTropfenVentil1(JButton btnTropfenVentil1) {
      this.btnTropfenVentil1 = btnTropfenVentil1;
   }

   /**
    * @return the btnTropfenVentil2
    */
   public JButton getBtnTropfenVentil2() {
      return btnTropfenVentil2;
   }

   /**
    * @param btnTropfenVentil2 the btnTropfenVentil2 to set
    */
   public void setBtnTropfenVentil2(JButton btnTropfenVentil2) {
      this.btnTropfenVentil2 = btnTropfenVentil2;
   }

   /**
    * @return the btnTropfenVentil3
    */
   public JButton getBtnTropfenVentil3() {
      return btnTropfenVentil3;
   }

   /**
    * @param btnTropfenVentil3 the btnTropfenVentil3 to set
    */
   public void setBtnTropfenVentil3(JButton btnTropfenVentil3) {
      this.btnTropfenVentil3 = btnTropfenVentil3;
   }

   /**
    * @return the tglbtnSpuelenVentil1
    */
   public JToggleButton getTglbtnSpuelenVentil1() {
      return tglbtnSpuelenVentil1;
   }

   /**
    * @param tglbtnSpuelenVentil1 the tglbtnSpuelenVentil1 to set
    */
   public void setTglbtnSpuelenVentil1(JToggleButton tglbtnSpuelenVentil1) {
      this.tglbtnSpuelenVentil1 = tglbtnSpuelenVentil1;
   }

   /**
    * @return the tglbtnSpuelenVentil2
    */
   public JToggleButton getTglbtnSpuelenVentil2() {
      return tglbtnSpuelenVentil2;
   }

   /**
    * @param tglbtnSpuelenVentil2 the tglbtnSpuelenVentil2 to set
    */
   public void setTglbtnSpuelenVentil2(JToggleButton tglbtnSpuelenVentil2) {
      this.tglbtnSpuelenVentil2 = tglbtnSpuelenVentil2;
   }

   /**
    * @return the tglbtnSpuelenVentil3
    */
   public JToggleButton getTglbtnSpuelenVentil3() {
      return tglbtnSpuelenVentil3;
   }

   /**
    * @param tglbtnSpuelenVentil3 the tglbtnSpuelenVentil3 to set
    */
   public void setTglbtnSpuelenVentil3(JToggleButton tglbtnSpuelenVentil3) {
      this.tglbtnSpuelenVentil3 = tglbtnSpuelenVentil3;
   }

   /**
    * @return the vepController
    */
   public VentilEinstellungenPanelController getVepController() {
      return vepController;
   }

   /**
    * @param vepController the vepController to set
    */
   public void setVepController(VentilEinstellungenPanelController vepController) {
      // Affects only the drop listeners, which read this field; colour and flush clicks still go
      // to the controller passed to the constructor.
      this.vepController = vepController;
   }

}
