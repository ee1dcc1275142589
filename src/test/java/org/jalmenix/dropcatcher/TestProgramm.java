package org.jalmenix.dropcatcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jalmenix.dropcatcher.controller.frame.DropCatcherFrameController;

/**
 * The one program instance that all tests share, started as DropCatcher.main starts it, beside the
 * stand-in of the drop controller on COM7 (the connection is one per JVM). Also answers dialogs.
 */
public final class TestProgramm {

	/** A test's answer to one dialog. */
	public interface Antwort {
		void gib(JDialog dialog);
	}

	private static DropCatcherFrameController dcfController;
	private static final BlockingQueue<String> empfangen = new LinkedBlockingQueue<String>();
	private static final ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
	private static final Set<Window> beantwortet = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());

	private TestProgramm() {
	}

	public static synchronized DropCatcherFrameController start() throws Exception {
		if (dcfController == null) {
			final Process geraet = new ProcessBuilder("python3", "stubs/drop_controller.py", "COM7").redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(geraet::destroy));
			final BufferedReader leser = new BufferedReader(new InputStreamReader(geraet.getInputStream(), "ISO-8859-1"));
			assertNotNull("stand-in did not start", leser.readLine());
			Thread mitleser = new Thread(() -> {
				try {
					for (String zeile; (zeile = leser.readLine()) != null;) {
						empfangen.add(zeile);
					}
				} catch (Exception e) {
					// the stand-in ended
				}
			});
			mitleser.setDaemon(true);
			mitleser.start();

			final PrintStream konsole = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					konsole.write(b);
					synchronized (ausgabe) {
						ausgabe.write(b);
					}
				}
			}, true));
			dcfController = auf(() -> {
				DropCatcherFrameController c = new DropCatcherFrameController();
				c.getDcFrame().setVisible(true);
				return c;
			});
		}
		return dcfController;
	}

	/** Runs the code on the Swing event thread and returns its result. */
	public static <T> T auf(Callable<T> code) throws Exception {
		AtomicReference<T> ergebnis = new AtomicReference<T>();
		AtomicReference<Exception> fehler = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				ergebnis.set(code.call());
			} catch (Exception e) {
				fehler.set(e);
			}
		});
		if (fehler.get() != null) {
			throw fehler.get();
		}
		return ergebnis.get();
	}

	public static void auf(Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
	}

	/**
	 * Runs the action on the event thread, answers the dialogs it opens in turn and waits for it to
	 * end; returns the dialogs' titles. An action that opens more dialogs than answers, or that
	 * throws, fails.
	 */
	public static List<String> mitDialogen(Runnable aktion, Antwort... antworten) throws Exception {
		CountDownLatch fertig = new CountDownLatch(1);
		AtomicReference<RuntimeException> fehler = new AtomicReference<RuntimeException>();
		SwingUtilities.invokeLater(() -> {
			try {
				aktion.run();
			} catch (RuntimeException e) {
				fehler.set(e);
			} finally {
				fertig.countDown();
			}
		});
		List<String> titel = new ArrayList<String>();
		for (Antwort antwort : antworten) {
			JDialog dialog = naechsterDialog();
			titel.add(dialog.getTitle());
			auf(() -> antwort.gib(dialog));
		}
		assertTrue("the action did not end, a dialog is still open", fertig.await(10, TimeUnit.SECONDS));
		if (fehler.get() != null) {
			throw fehler.get();
		}
		return titel;
	}

	private static JDialog naechsterDialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && beantwortet.add(w)) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	public static Antwort datei(File datei) {
		return d -> {
			JFileChooser chooser = finde(d, JFileChooser.class);
			chooser.setSelectedFile(datei);
			chooser.approveSelection();
		};
	}

	/** Closes the dialog as its window's close button does: a cancel. */
	public static Antwort abbrechen() {
		return d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
	}

	public static Antwort option(int option) {
		return d -> finde(d, JOptionPane.class).setValue(option);
	}

	public static Antwort farbe(Color farbe) {
		return d -> {
			finde(d, JColorChooser.class).setColor(farbe);
			d.getRootPane().getDefaultButton().doClick();
		};
	}

	public static <T> T finde(Container c, Class<T> typ) {
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k)) {
				return typ.cast(k);
			}
			if (k instanceof Container) {
				T t = finde((Container) k, typ);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** A button directly in the container, found by its text. */
	public static JButton knopf(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JButton && text.equals(((JButton) k).getText())) {
				return (JButton) k;
			}
		}
		return null;
	}

	/** The next command that the stand-in received, waiting up to five seconds. */
	public static String empfangen() throws InterruptedException {
		return empfangen.poll(5, TimeUnit.SECONDS);
	}

	public static void vergissEmpfangenes() {
		empfangen.clear();
	}

	/** Waits up to five seconds for the text on standard output. */
	public static boolean ausgegeben(String text) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			synchronized (ausgabe) {
				if (ausgabe.toString().contains(text)) {
					return true;
				}
			}
			Thread.sleep(50);
		}
		return false;
	}
}
