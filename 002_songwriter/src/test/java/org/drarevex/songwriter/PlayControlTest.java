package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTabbedPane;

import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.junit.jupiter.api.Test;

/**
 * The Play and Stop buttons.
 */
class PlayControlTest {

    @Test
    void playOnIncompleteDataMarksTheInvalidTabs() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.run(frame::newXml);

        Gui.click(frame, "Play");

        assertEquals("Song data is incomplete.", frame.getStatusMessageLabel().getText());
        JTabbedPane tabs = Gui.first(frame, JTabbedPane.class);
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
        assertTrue(name.matches(" Name: The (cat|red dog|blue dog) song"), name);
        Gui.waitFor("the end of the song", () -> "Song finished.".equals(frame.getStatusMessageLabel().getText()));
        Gui.run(frame::dispose);
    }

    @Test
    void stopEndsTheSong() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        Gui.click(frame, "Play");

        Gui.click(frame, "Stop");

        Gui.sleep(300);
        assertEquals("Song stopped.", frame.getStatusMessageLabel().getText());
        assertEquals(" Name: ", frame.getLblStatusName().getText());
        Gui.run(frame::dispose);
    }
}
