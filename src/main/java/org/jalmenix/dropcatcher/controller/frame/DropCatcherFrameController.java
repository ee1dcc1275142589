/*
 * Builds the application window and is the hub between its panels, the shared settings model and
 * the serial link. The constructor creates one controller per settings panel plus the file IO
 * controller, passing each this controller and the same DropCatcherFrameModel, then hands their
 * panels to DropCatcherFrame and opens the singleton DropCatcherConnection. Afterwards it relays
 * changes across panels, such as enabling a row in four panels or recomputing sums. It copies
 * model values back into the widgets after loading, and turns button actions into strings written
 * to the serial port. The connection calls back setConnected to colour the connect button.
 */
package org.jalmenix.dropcatcher.controller.frame;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jalmenix.dropcatcher.connection.DropCatcherConnection;
import org.jalmenix.dropcatcher.controller.io.IOController;
import org.jalmenix.dropcatcher.controller.panel.BemerkungenPanelController;
import org.jalmenix.dropcatcher.controller.panel.InkrementPanelController;
import org.jalmenix.dropcatcher.controller.panel.StartzeitPanelController;
import org.jalmenix.dropcatcher.controller.panel.TriggerKameraPanelController;
import org.jalmenix.dropcatcher.controller.panel.TropfenGroessePanelController;
import org.jalmenix.dropcatcher.controller.panel.VentilAuswahlPanelController;
import org.jalmenix.dropcatcher.controller.panel.VentilEinstellungenPanelController;
import org.jalmenix.dropcatcher.controller.panel.VerbindungPanelController;
import org.jalmenix.dropcatcher.model.frame.DropCatcherFrameModel;
import org.jalmenix.dropcatcher.util.ModelToStringConverter;
import org.jalmenix.dropcatcher.view.frame.DropCatcherFrame;

public class DropCatcherFrameController {

    private DropCatcherFrame dcFrame;

    private VentilAuswahlPanelController vapController;
    private StartzeitPanelController szpController;
    private TropfenGroessePanelController tgpController;
    private InkrementPanelController inpController;
    private VentilEinstellungenPanelController vepController;
    private TriggerKameraPanelController tkpController;
    private BemerkungenPanelController bepController;
    private VerbindungPanelController vbpController;
    private IOController ioController;

    /**
     * Created at field initialization, so the model already exists when the constructor body
     * passes it to the controllers.
     */
    private DropCatcherFrameModel dcfModel = new DropCatcherFrameModel();

    private ModelToStringConverter mtsConverter;
    private DropCatcherConnection dcConnection;


    public DropCatcherFrameController() {

        ioController = new IOController(this, dcfModel);
        vapController = new VentilAuswahlPanelController(this, dcfModel);
        szpController = new StartzeitPanelController(this, dcfModel);
        tgpController = new TropfenGroessePanelController(this, dcfModel);
        inpController = new InkrementPanelController(this, dcfModel);
        vepController = new VentilEinstellungenPanelController(this, dcfModel);
        tkpController = new TriggerKameraPanelController(this, dcfModel);
        bepController = new BemerkungenPanelController(this, dcfModel);
        vbpController = new VerbindungPanelController(this, dcfModel);
        // Runs before the frame is built, while the colour refresh on the valve-settings
        // controller runs only after it.
        vapController.checkboxChanged();
        dcFrame = new DropCatcherFrame(this, vapController.getVaPanel(), szpController.getSzPanel(), tgpController.getTgPanel(), inpController.getInPanel(), vepController.getVePanel(), tkpController.getTkPanel(), bepController.getBePanel(), vbpController.getVbPanel());
        vepController.farbeGeaendert();


        mtsConverter = new ModelToStringConverter(dcfModel);
        // Must come after vbpController exists: getInstance calls initialize, which calls close
        // and setConnected, and both use the connection panel's button. getInstance keeps the
        // controller only on its first call, so a second instance of this class would get a
        // connection that reports to the first.
        dcConnection = DropCatcherConnection.getInstance(dcfModel.getComPort(), this);
        // Shows the model's port in the combo box; this does not reopen the connection.
        vbpController.getVbPanel().getComboboxComPort().getModel().setSelectedItem(dcfModel.getComPort());
    }

    public DropCatcherFrame getDcFrame() {
        return dcFrame;
    }

    public void setDcFrame(DropCatcherFrame dcFrame) {
        this.dcFrame = dcFrame;
    }

    /**
     * Forwards the row index to the valve-selection, start-time, drop-size and increment
     * controllers, so a row is switched in all four panels together.
     */
    public void enableLine(int index) {
        vapController.enableLine(index);
        szpController.enableLine(index);
        tgpController.enableLine(index);
        inpController.enableLine(index);

    }

    public void disableLine(int index) {
        vapController.disableLine(index);
        szpController.disableLine(index);
        tgpController.disableLine(index);
        inpController.disableLine(index);

    }

    /**
     * For each row, adds the start-time and drop-size spinner values and writes the total into the
     * drop-size panel's text field. Both spinner values must be Long or the cast throws. Example:
     * start 1500 plus size 200 gives 1700, shown as "1.700" or "1,700" depending on the default
     * locale.
     */
    public void setSumme() {

        JSpinner[] spinnerStartZeit = szpController.getSzPanel().getSpinner();
        JSpinner[] spinnerTropfenGroesse = tgpController.getTgPanel().getSpinner();
        JTextField[] textfieldTropfenGroesse = tgpController.getTgPanel().getTextfield();
        // The row count comes from the start-time spinners, so the drop-size spinner and text
        // field arrays must be at least as long.
        for (int i = 0; i < spinnerStartZeit.length; i++) {
            Long startzeit = (Long) spinnerStartZeit[i].getModel().getValue();
            Long tropfengroesse = (Long) spinnerTropfenGroesse[i].getModel().getValue();
            long summe = startzeit + tropfengroesse;

            textfieldTropfenGroesse[i].setText(NumberFormat.getInstance().format(summe));
        }

    }

    /**
     * Valve colours affect the valve-selection panel, so its spinner handling is rerun here.
     */
    public void farbeGeaendert() {
        vapController.spinnerChanged();
    }

    public VentilAuswahlPanelController getVapController() {
        return vapController;
    }

    public void setVapController(VentilAuswahlPanelController vapController) {
        this.vapController = vapController;
    }

    public StartzeitPanelController getSzpController() {
        return szpController;
    }

    public void setSzpController(StartzeitPanelController szpController) {
        this.szpController = szpController;
    }

    public TropfenGroessePanelController getTgpController() {
        return tgpController;
    }

    public void setTgpController(TropfenGroessePanelController tgpController) {
        this.tgpController = tgpController;
    }

    public InkrementPanelController getInpController() {
        return inpController;
    }

    public void setInpController(InkrementPanelController inpController) {
        this.inpController = inpController;
    }

    public VentilEinstellungenPanelController getVepController() {
        return vepController;
    }

    public void setVepController(VentilEinstellungenPanelController vepController) {
        this.vepController = vepController;
    }

    public void speichern() {
        ioController.speichern();
    }

    public void speichernUnter() {
        ioController.speichernUnter();
    }

    public void oeffnen() {
        ioController.oeffnen();
    }

    public DropCatcherFrameModel getDcfModel() {
        return dcfModel;
    }

    /**
     * Only replaces this field; the controllers and converter that received the previous model at
     * construction are not given the new one here.
     */
    public void setDcfModel(DropCatcherFrameModel dcfModel) {
        this.dcfModel = dcfModel;
    }

    /**
     * Copies every model value back into the widgets, as needed after a file is loaded. Each loop
     * is bounded by a model array, so the matching widget arrays must be at least that long.
     */
    public void aktualisieren() {
        JCheckBox[] cbVap = vapController.getVaPanel().getCheckbox();
        boolean[] cbVapValue = dcfModel.getVentilEnabled();
        JSpinner[] spVap = vapController.getVaPanel().getSpinner();
        int[] spVapValue = dcfModel.getVentil();

        for (int i = 0; i < cbVapValue.length; i++) {
            if (cbVapValue[i]) cbVap[i].setSelected(true);
            else cbVap[i].setSelected(false);

            // Valve numbers 1 to 3 map to the spinner texts; any other value leaves that spinner
            // unchanged.
            if (spVapValue[i] == 1) spVap[i].getModel().setValue("Ventil 1");
            else if (spVapValue[i] == 2) spVap[i].getModel().setValue("Ventil 2");
            else if (spVapValue[i] == 3) spVap[i].getModel().setValue("Ventil 3");
        }
        JCheckBox[] cbSzp = szpController.getSzPanel().getCheckbox();
        boolean[] cbSzpValue = dcfModel.getTrigger();
        JSpinner[] spSzp = szpController.getSzPanel().getSpinner();
        long[] spSzpValue = dcfModel.getStartzeit();
        // Bounded by the start-time array but also indexes the trigger array, so both must have
        // the same length.
        for (int i = 0; i < spSzpValue.length; i++) {
            if (cbSzpValue[i]) cbSzp[i].setSelected(true);
            else cbSzp[i].setSelected(false);

            spSzp[i].getModel().setValue(spSzpValue[i]);
        }

        JSpinner[] spTgp = tgpController.getTgPanel().getSpinner();
        long[] spTgpValue = dcfModel.getTropfengroesse();
        for (int i = 0; i < spTgpValue.length; i++) {
            spTgp[i].getModel().setValue(spTgpValue[i]);
        }

        JSpinner[] sp1Inp = inpController.getInPanel().getSpinner1();
        long[] sp1InpValue = dcfModel.getInkrementStartzeit();
        JSpinner[] sp2Inp = inpController.getInPanel().getSpinner2();
        long[] sp2InpValue = dcfModel.getInkrementTropfengroesse();

        // Bounded by the drop-size increment array; the start-time increment array is indexed with
        // the same i.
        for (int i = 0; i < sp2InpValue.length; i++) {
            sp1Inp[i].getModel().setValue(sp1InpValue[i]);
            sp2Inp[i].getModel().setValue(sp2InpValue[i]);
        }

        JButton btn1Vep = vepController.getVePanel().getBtnFarbeVentil1();
        JButton btn2Vep = vepController.getVePanel().getBtnFarbeVentil2();
        JButton btn3Vep = vepController.getVePanel().getBtnFarbeVentil3();
        // Needs at least three colours, one per valve button.
        Color[] btnColor = dcfModel.getColorVentil();
        btn1Vep.setBackground(btnColor[0]);
        btn2Vep.setBackground(btnColor[1]);
        btn3Vep.setBackground(btnColor[2]);

        // Called after the button colours are set so the valve-selection panel reflects the loaded
        // colours.
        farbeGeaendert();

        JSpinner speTkp = tkpController.getTkPanel().getSpinnerEmpfindlichkeit();
        speTkp.setValue(dcfModel.getTriggerEmpfindlichkeit());
        JSpinner spkTkp = tkpController.getTkPanel().getSpinnerKameraAusloesung();
        spkTkp.setValue(dcfModel.getKameraAusloesung());
        JSpinner spiTkp = tkpController.getTkPanel().getSpinnerKameraInkrement();
        spiTkp.setValue(dcfModel.getInkrementKamera());

        JTextArea taBep = bepController.getBePanel().getTextareaBemerkungen();
        taBep.setText(dcfModel.getBemerkung());

        JComboBox<String> combo = vbpController.getVbPanel().getComboboxComPort();
        combo.getModel().setSelectedItem(dcfModel.getComPort());
        JSpinner spdurchVbp = vbpController.getVbPanel().getSpinnerAnzahlDerDurchgaenge();
        spdurchVbp.setValue(dcfModel.getDurchgaenge());

        JSpinner spwarteVbp = vbpController.getVbPanel().getSpinnerSekZwischenDenDurchgaengen();
        spwarteVbp.setValue(dcfModel.getWartezeit());
    }


    /**
     * Sends the single character "O"; when there is no output stream, write shows an error dialog
     * and marks the link disconnected.
     */
    public void goooClicked() {
        dcConnection.write("O");

    }

    /**
     * The flush string is built twice, once for the console and once for the port; i is passed
     * straight to the converter.
     */
    public void ventilSpuelen(int i) {
        System.out.println(mtsConverter.makeFlushString(i));
        dcConnection.write(mtsConverter.makeFlushString(i));
    }

    /**
     * Same pattern as ventilSpuelen, using the single-drop string for row or valve i.
     */
    public void einzelnerTropfen(int i) {
        System.out.println(mtsConverter.makeDropString(i));
        dcConnection.write(mtsConverter.makeDropString(i));
    }

    /**
     * Called by the connection when a port name matches, on close and on any failure. A matched
     * name first shows green "ON", and a later failure to open the port turns it back to red
     * "OFF".
     */
    public void setConnected(boolean connected) {
        if (connected) {
            vbpController.getVbPanel().getBtnVerbindungHerstellen().setBackground(Color.GREEN);
            vbpController.getVbPanel().getBtnVerbindungHerstellen().setText("ON");
        } else {
            vbpController.getVbPanel().getBtnVerbindungHerstellen().setBackground(Color.RED);
            vbpController.getVbPanel().getBtnVerbindungHerstellen().setText("OFF");
        }

    }

    /**
     * Reconnects using the port currently in the model: initialize first closes any open port, so
     * an unknown name leaves the button red.
     */
    public void etablishConnection() {
        dcConnection.initialize(dcfModel.getComPort());
    }

    /**
     * Writes the converter's flow string, built from the shared model, to the serial port; errors
     * are handled inside write.
     */
    public void uebertragenClicked() {
        dcConnection.write(mtsConverter.makeFlowString());

    }

}
