/*
 * These tests cover the main window: start-up through main, its File and Help menus, Play and
 * Stop, tabs and status label. New gives an empty song, load and save round-trip song.xml, and a
 * malformed file leaves the panels untouched. The about box opens and closes, and Exit closes the
 * window. Load and save go through Gui.load and Gui.save, which answer the file dialog. Saved
 * files go to a temporary directory and are read back both as text and as a SoundHelixXml. Saving
 * a reloaded save must give the same text, byte for byte.
 */
package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.document.arrangements.TrackXml;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main window and its File and Help menus.
 */
class SongWriterFrameTest {

    /**
     * JUnit fills this with a new temporary directory for each test.
     */
    @TempDir
    File dir;

    @Test
    void startOpensTheMainWindow() {
        // main is called as a program start would call it. The window is then awaited by polling,
        // because it does not have to be visible when main returns.
        SongWriterFrame.main(new String[0]);
        Gui.waitFor("the main window", () -> visibleFrame() != null);
        // The frame is looked up on the event thread, where the earlier poll also ran.
        SongWriterFrame frame = Gui.onEdt(SongWriterFrameTest::visibleFrame);

        // The frame uses an AWT MenuBar, so its menus are read by label rather than searched as
        // Swing components.
        MenuBar menuBar = frame.getMenuBar();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menus.add(menuBar.getMenu(i).getLabel());
        }
        assertEquals(List.of("File", "Help"), menus);
        Menu file = menuBar.getMenu(0);
        // Exit is expected as the last item of the File menu.
        assertEquals("Exit", file.getItem(file.getItemCount() - 1).getLabel());
        assertTrue(Gui.button(frame, "Play").isShowing());
        assertTrue(Gui.button(frame, "Stop").isShowing());
        JTabbedPane tabs = Gui.first(frame, JTabbedPane.class);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleAt(i));
        }
        assertEquals(List.of("Base / Structure", "Harmony Engine", "Arrangement Engine", "Player"), titles);
        assertTrue(frame.getLblStatusName().isShowing());
        Gui.run(frame::dispose);
    }

    /**
     * Returns the first visible SongWriterFrame of all frames the JVM knows. Frames that other
     * tests have disposed are no longer visible and are skipped.
     */
    private static SongWriterFrame visibleFrame() {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof SongWriterFrame && frame.isVisible()) {
                return (SongWriterFrame) frame;
            }
        }
        return null;
    }

    @Test
    void newGivesAnEmptySong() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        // New is applied after a load, so the empty tracks and maps show that the loaded data was
        // cleared.
        Gui.run(frame::newXml);

        assertEquals(" Song reset successfully.", frame.getStatusMessageLabel().getText());
        SoundHelixXml song = Gui.song(frame);
        assertTrue(song.getArrangementEngine().getTracks().isEmpty());
        assertTrue(song.getPlayer().getMaps().isEmpty());
        Gui.run(frame::dispose);
    }

    @Test
    void loadFillsEveryTabAndSaveWritesItBack() throws Exception {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        assertEquals(" Song loaded, successfully.", frame.getStatusMessageLabel().getText());

        File saved = new File(dir, "saved.xml");
        Gui.save(frame, saved);
        assertEquals(" Song saved, successfully.", frame.getStatusMessageLabel().getText());
        String text = Files.readString(saved.toPath());
        // The saved text must be indented two spaces per level with newlines between elements,
        // down to the structure's random bars element.
        assertTrue(text.contains("\n  <structure>\n    <bars>\n      <random min=\"2\" max=\"4\" step=\"2\"/>"), text);

        // The saved file is parsed on its own, outside the frame, so every value below comes from
        // the file.
        SoundHelixXml song = new SoundHelixXml(saved);
        assertEquals("4", song.getStructure().getSimpleXmlFor("beatsPerBar").getValue());
        assertEquals("The ${animal} song", song.getSongNameEngine().getVariables().get(2).getValue());
        assertEquals("false", song.getSongNameEngine().getVariables().get(1).getAttribute("once"));
        assertEquals("Am/4,F/4,C/4,G/4", song.getHarmonyEngine().getChordPatterns().get(0).getValue());
        assertEquals("1000", song.getArrangementEngine().getMaxIterations());
        assertEquals("5", song.getArrangementEngine().getSimpleXmlFor("maxActivityCount").getRandom().getValueFor("max"));
        assertEquals("40", song.getArrangementEngine().getActivityVectors().get(0).getValueFor("minActive"));
        List<TrackXml> tracks = song.getArrangementEngine().getTracks();
        assertEquals(2, tracks.size());
        assertEquals("-12", tracks.get(0).getSimpleXml("transposition").getValue());
        assertEquals("0:26000,4:26000,7:20000",
                tracks.get(0).getSequenceEngine().getPatternEngines().get(0).getPatternEngine().get(0).getStrings().get(0).getValue());
        assertEquals("0.5",
                tracks.get(0).getSequenceEngine().getPatternEngines().get(0).getPatternEngine().get(1).getValueFor("noteProbability"));
        assertEquals("25000", tracks.get(1).getSequenceEngine().getValueFor("velocity"));
        // Track 1's activity vectors are read back as a list of names.
        assertEquals(List.of("pad"), tracks.get(1).getActivityVectors());
        assertEquals("33", song.getPlayer().getMaps().get(0).getProgram());
        assertEquals("Gervill", song.getPlayer().getDeviceXml().getValue());
        assertEquals("SineLFO", song.getPlayer().getControllerLFOXmls().get(0).getClassValue());

        // loading the saved file shows the same values, so saving it again writes the same file
        Gui.load(frame, saved);
        File again = new File(dir, "again.xml");
        Gui.save(frame, again);
        // The two saves are compared as whole strings, so any loss or change in a load and save
        // cycle fails here.
        assertEquals(text, Files.readString(again.toPath()));
        Gui.run(frame::dispose);
    }

    @Test
    void malformedFileLeavesThePanelsAsTheyWere() throws Exception {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        // The XML is taken before the bad load so it can be compared afterwards.
        String before = Gui.xml(frame);
        File broken = new File(dir, "broken.xml");
        // The file ends with unclosed elements, so it cannot be parsed.
        Files.writeString(broken.toPath(), "<SoundHelix><structure>");

        Gui.load(frame, broken);

        assertEquals(" Song could not be loaded.", frame.getStatusMessageLabel().getText());
        // An unchanged XML shows that the failed load altered no panel.
        assertEquals(before, Gui.xml(frame));
        Gui.run(frame::dispose);
    }

    @Test
    void aboutBoxShowsTheNameAndExitClosesTheWindow() {
        SongWriterFrame frame = Gui.newFrame();
        // invokeLater rather than Gui.run, so this thread stays free to wait for the box however
        // showAboutBox shows it.
        javax.swing.SwingUtilities.invokeLater(frame::showAboutBox);
        // The frame's first owned window is polled until it is a JDialog and is showing; Gui.find
        // also counts the window itself.
        Gui.waitFor("the about box", () -> !Gui.find(frame.getOwnedWindows()[0], JDialog.class).isEmpty()
                && frame.getOwnedWindows()[0].isShowing());
        JDialog about = (JDialog) frame.getOwnedWindows()[0];
        assertEquals("Song Writer", Gui.first(about, JLabel.class).getText());
        Gui.click(about, "Close");
        Gui.waitFor("the about box to close", () -> !about.isShowing());

        // Exit closes the window as its close button does; here that disposes it instead of
        // ending the test's JVM
        Gui.run(() -> frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE));
        // The call goes through the frame's own exit path.
        Gui.run(frame::exitApplication);
        // A window that has been disposed is no longer displayable.
        Gui.waitFor("the window to close", () -> !frame.isDisplayable());
        assertFalse(frame.isShowing());
    }
}
