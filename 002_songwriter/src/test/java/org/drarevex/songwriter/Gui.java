/*
 * Helpers that operate Song Writer's windows from a test thread by pushing each action onto the
 * Swing event thread through onEdt and waiting for its result. waitFor polls a condition on that
 * thread until it holds or a deadline passes. load and save start the frame's menu action with
 * invokeLater, then use choose to find the open JFileChooser, approve the file and wait for the
 * status text. find, first and button search a component tree depth-first, and click and choose
 * act on what they find.
 */
package org.drarevex.songwriter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;

/**
 * Drives Song Writer's windows as a user would: buttons, combo boxes and the file dialog, all on
 * the Swing event thread.
 */
public final class Gui {

    private Gui() {
    }

    /**
     * Runs call on the event thread and blocks until it has finished. Any Exception thrown by
     * call, including runtime ones, is caught there and rethrown on the caller's thread wrapped in
     * IllegalStateException. This must not be called from the event thread itself, because
     * SwingUtilities.invokeAndWait rejects that.
     */
    public static <T> T onEdt(Callable<T> call) {
        // AtomicReferences carry the result and the failure out of the lambda to the waiting
        // thread.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            // Interruption of the waiting thread, or an Error escaping the call, ends up here.
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
        return result.get();
    }

    public static void run(Runnable runnable) {
        onEdt(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * The condition is evaluated on the event thread, then the thread sleeps 50 ms and tries
     * again, for at most about 15000 ms, which is roughly 300 polls. The condition is tested
     * before the deadline, so it still passes if it first holds on the last poll.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            sleep(50);
        }
    }

    public static void sleep(long millis) {
        try {
            // On interruption the sleep ends early and the thread's interrupt flag is set again.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static SongWriterFrame newFrame() {
        return onEdt(() -> {
            SongWriterFrame frame = new SongWriterFrame();
            frame.setVisible(true);
            return frame;
        });
    }

    public static File resource(String name) {
        try {
            // The leading slash resolves the name from the classpath root. The resource must exist
            // and map to a file: URI for the File constructor.
            return new File(Gui.class.getResource("/" + name).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** File > Load, choosing the file in the dialog. */
    public static void load(SongWriterFrame frame, File file) {
        // invokeLater rather than run, because loadXML waits on the file dialog and a blocking
        // call would hold this thread, which has to answer the dialog.
        SwingUtilities.invokeLater(frame::loadXML);
        choose(file);
        // Completion is detected by "loaded" in the status text. This matches " Song loaded,
        // successfully." and also " Song could not be loaded.".
        waitFor("the load", () -> frame.getStatusMessageLabel().getText().contains("loaded"));
    }

    /** File > Save, choosing the file in the dialog. */
    public static void save(SongWriterFrame frame, File file) {
        // The status is cleared first so a "saved" left from an earlier save cannot end the wait
        // at once.
        run(() -> frame.getStatusMessageLabel().setText(""));
        SwingUtilities.invokeLater(frame::saveXML);
        choose(file);
        waitFor("the save", () -> frame.getStatusMessageLabel().getText().contains("saved"));
    }

    /**
     * Each poll scans every window and keeps the last showing one that holds a JFileChooser.
     */
    private static void choose(File file) {
        AtomicReference<JFileChooser> chooser = new AtomicReference<>();
        waitFor("the file dialog", () -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !find(window, JFileChooser.class).isEmpty()) {
                    chooser.set(find(window, JFileChooser.class).get(0));
                }
            }
            return chooser.get() != null;
        });
        run(() -> {
            // Setting the file and then approving it closes the dialog as an Open or Save would,
            // and the waiting frame action continues with that file.
            chooser.get().setSelectedFile(file);
            chooser.get().approveSelection();
        });
    }

    /** The song as the frame builds it from all tabs. */
    public static SoundHelixXml song(SongWriterFrame frame) {
        return onEdt(frame::getSoundHelixXml);
    }

    public static String xml(SongWriterFrame frame) {
        return onEdt(() -> frame.getSoundHelixXml().getXML());
    }

    /**
     * Pre-order walk that includes root itself, then each child in the order getComponents gives,
     * recursing into containers.
     */
    public static <T extends Component> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    public static <T extends Component> T first(Component root, Class<T> type) {
        // Throws IndexOutOfBoundsException when nothing of the type is in the tree.
        return find(root, type).get(0);
    }

    /**
     * Returns the first button in tree order whose text equals text exactly, or fails with an
     * AssertionError.
     */
    public static AbstractButton button(Component root, String text) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No button " + text);
    }

    /** Clicks the button on the event thread. */
    public static void click(Component root, String text) {
        // Both the lookup and doClick run inside one event-thread call, so the click's listeners
        // have run by the time this returns.
        run(() -> button(root, text).doClick());
    }

    /** Picks an entry in a selection panel's box, as a user's choice does. */
    public static void choose(SelectionPanel panel, String value) {
        // setSelectedItem on the panel's first JComboBox notifies its listeners as a user's pick
        // does.
        run(() -> first(panel, JComboBox.class).setSelectedItem(value));
    }
}
