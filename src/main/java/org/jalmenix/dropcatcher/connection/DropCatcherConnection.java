package org.jalmenix.dropcatcher.connection;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;

/**
 * Singleton owning the one serial port. Incoming text is collected across data events until a
 * newline arrives.
 */
public class DropCatcherConnection implements SerialPortEventListener {
	private SerialPort serialPort;
	private static DropCatcherFrameController dcfController;
	private static DropCatcherConnection instance;




	private InputStream input;
	private OutputStream output;


	private static final int TIME_OUT = 2000; // Port open timeout
	private static final int DATA_RATE = 9600; // Serial data rate


	private String outputString="";
	// Received text after the last newline, waiting for the rest of its line.
	private String receivedString="";



	/**
	 * returns the singleton instance of {@link DropCatcherConnection}
	 * and initializes this if it is needed for the first time
	 */
	public static synchronized DropCatcherConnection getInstance(String port, DropCatcherFrameController controller) {
		if (instance==null) {

			instance = new DropCatcherConnection();
			// The controller must be stored before initialize runs, because initialize and close
			// both report connection state to it. Later calls ignore both arguments and return the
			// existing instance.
			dcfController = controller;
			instance.initialize(port);
		}



		return instance;
	}

	private DropCatcherConnection(){

	}

	/**
	 *
	 *  establishes a new connection
	 * @param port
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void initialize(String port) {
		CommPortIdentifier portId = null;


		Enumeration portEnum = CommPortIdentifier.getPortIdentifiers();


		// Releases any previously opened port before reopening, and marks the connection as off.
		close();

		while (portEnum.hasMoreElements()) {
			CommPortIdentifier currPortId = (CommPortIdentifier) portEnum.nextElement();

			if (currPortId.getName().equals(port)) {
				portId = currPortId;
				// Reported connected as soon as the name matches; a failure while opening resets
				// it to false in the catch below. If several ports share the name, the last one
				// wins.
				dcfController.setConnected(true);
			}
		}

		if (portId == null) {
			dcfController.setConnected(false);
			return;
		}

		try {

			serialPort = (SerialPort) portId.open(this.getClass().getName(),
					TIME_OUT);

			// 9600 baud, 8 data bits, 1 stop bit, no parity; the device must use the same
			// settings.
			serialPort.setSerialPortParams(DATA_RATE,
					SerialPort.DATABITS_8,
					SerialPort.STOPBITS_1,
					SerialPort.PARITY_NONE);


			input = serialPort.getInputStream();
			output = serialPort.getOutputStream();



			// Registered only after both streams are assigned, so serialEvent never reads a null
			// input.
			serialPort.addEventListener(this);
			serialPort.notifyOnDataAvailable(true);

		} catch (Exception e) {
			dcfController.setConnected(false);
		}
	}

	/**
	 * This should be called when you stop using the port.
	 */
	public synchronized void close() {
		if (serialPort != null) {
			serialPort.removeEventListener();
			serialPort.close();
			// The closed port's stream is dropped, so a later write fails as not connected.
			output = null;
		}
		dcfController.setConnected(false);
	}


	public synchronized void serialEvent(SerialPortEvent oEvent) {
		if (oEvent.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
			try {

				// A data event may deliver only part of a line, so chunks are appended until a
				// newline appears. Bytes are decoded with the platform default charset.
				int n = input.available();
				byte[] buffer = new byte[n];

				input.read(buffer, 0, n);
				receivedString+=new String(buffer);

				// The complete lines are kept and printed; text after the last newline in the same
				// chunk waits for the rest of its line.
				int lineEnd = receivedString.lastIndexOf("\n");
				if (lineEnd >= 0) {
					this.setOutputString(receivedString.substring(0, lineEnd + 1));
					System.out.println(outputString);
					receivedString=receivedString.substring(lineEnd + 1);
				}

			} catch (Exception e) {
				System.err.println(e.toString());
			}
		}


	}


	public void write(String data) {
		try {
		    // Writing before any port is open takes the same path as a failed write: error dialog,
		    // then state set to off.
		    if (output == null) {
		        throw new IOException("not connected");
		    }
		    output.write(data.getBytes());

		} catch (IOException e) {
			JOptionPane.showMessageDialog(null,"Es konnten keine Daten übertragen werden,  prüfen Sie die Datenverbindung!","FEHLER! Keine Datenverbindung!",JOptionPane.ERROR_MESSAGE);
			dcfController.setConnected(false);
		}



	}

	/**
	 * @return the outputString
	 */
	public String getOutputString() {
		return outputString;
	}

	/**
	 * @param outputString the outputString to set
	 */
	public void setOutputString(String outputString) {
		this.outputString = outputString;
	}






}
