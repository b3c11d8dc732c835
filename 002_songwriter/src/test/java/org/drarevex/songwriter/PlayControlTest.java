/*
 * These tests use the frame's Play and Stop buttons and check the status message, the name label
 * and the tab colours that result. One starts from an empty song with an unfinished track to check
 * how Play refuses incomplete data. The others load song.xml and check that Play shows a generated
 * name and that Stop ends a song even after Play was pressed twice.
 */
package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import org.drarevex.songwriter.panel.arrangements.ArrangementEnginePanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.junit.jupiter.api.Test;

/**
 * The Play and Stop buttons.
 */
class PlayControlTest {

    @Test
    void playOnIncompleteDataMarksTheInvalidTabs() {
        SongWriterFrame frame = Gui.newFrame();
        // newXml resets the song first, so only the track added next is incomplete.
        Gui.run(frame::newXml);
        // a track with no sequence engine chosen yet
        Gui.click(Gui.first(frame, ArrangementEnginePanel.class), "Add Track");

        Gui.click(frame, "Play");

        assertEquals("Song data is incomplete.", frame.getStatusMessageLabel().getText());
        JTabbedPane tabs = Gui.first(frame, JTabbedPane.class);
        // Tabs 0 and 2, Base / Structure and Arrangement Engine, are shaded invalid, while the
        // Harmony Engine tab at index 1 keeps the light shade.
        assertEquals(DesignGui.SHADE.INVALID.color(), tabs.getBackgroundAt(0));
        assertEquals(DesignGui.SHADE.LIGHT.color(), tabs.getBackgroundAt(1));
        assertEquals(DesignGui.SHADE.INVALID.color(), tabs.getBackgroundAt(2));
        Gui.run(frame::dispose);
    }

    @Test
    void playGeneratesTheSongNamedByItsVariablesAndPlaysItToTheEnd() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));

        Gui.click(frame, "Play");

        String name = frame.getLblStatusName().getText();
        // The name comes from song.xml's variables, which give one of three animals.
        assertTrue(name.matches(" Name: The (cat|red dog|blue dog) song"), name);
        // This may wait up to the 15-second limit of Gui.waitFor.
        Gui.waitFor("the end of the song", () -> "Song finished.".equals(frame.getStatusMessageLabel().getText()));
        Gui.run(frame::dispose);
    }

    @Test
    void stopEndsTheSongEvenAfterASecondPlay() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        Gui.click(frame, "Play");
        Gui.click(frame, "Play");

        Gui.click(frame, "Stop");

        // past the end of the song (8 beats at 480 BPM), neither play has finished it
        Gui.sleep(1500);
        // 8 beats at 480 BPM last 8 × 60 / 480 = 1 second, so the 1500 ms wait is past the end and
        // the status would read "Song finished." had either play run on.
        assertEquals("Song stopped.", frame.getStatusMessageLabel().getText());
        // After Stop the name label is back to its prefix with no name.
        assertEquals(" Name: ", frame.getLblStatusName().getText());
        Gui.run(frame::dispose);
    }
}
