package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.drarevex.songwriter.panel.arrangements.patternEngines.StringPatternEnginePanel;
import org.drarevex.songwriter.panel.arrangements.patternEngines.noteSheet.NoteSheetCanvas;
import org.drarevex.songwriter.panel.listPanel.ListControlPanel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The note sheet of a String pattern engine in a Pattern Engines list.
 */
class NoteSheetTest {

    private NoteSheetCanvas sheet;

    @TempDir
    File dir;

    private void mouse(int id, int x, int y) {
        sheet.dispatchEvent(new MouseEvent(sheet, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    /**
     * On the event thread: clicks the column of a note, or past the end, moves to the height and
     * clicks again.
     */
    private void setNote(int column, int y) {
        int x = 12 + 16 * column;
        mouse(MouseEvent.MOUSE_PRESSED, x, 50);
        mouse(MouseEvent.MOUSE_RELEASED, x, 50);
        mouse(MouseEvent.MOUSE_MOVED, x, y);
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    @Test
    void clicksOnTheSheetWriteTheString() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        ListControlPanel list = TrackPanelTest.engineList(frame, 0);
        TrackPanelTest.edit(list, 0);
        StringPatternEnginePanel engine = Gui.onEdt(() -> Gui.first(list, StringPatternEnginePanel.class));
        sheet = Gui.onEdt(() -> Gui.first(engine, NoteSheetCanvas.class));
        // time for the sheet's loop to run its first update
        Gui.sleep(500);

        // past the end a note is added; 10 pixels above the lowest line is note 4
        Gui.run(() -> setNote(3, 82));
        assertEquals("0:26000,4:26000,7:20000,4:26000", Gui.first(engine, JTextArea.class).getText());

        // a note pulled below the staff is deleted
        Gui.run(() -> setNote(0, 100));
        assertEquals("4:26000,7:20000,4:26000", Gui.first(engine, JTextArea.class).getText());
        String xml = Gui.xml(frame);
        assertTrue(xml.contains("<string>4:26000,7:20000,4:26000</string>"), xml);

        // notes added and deleted over and over while the sheet's loop draws them
        Gui.run(() -> {
            for (int column = 3; column < 29; column++) {
                setNote(column, 82);
            }
        });
        String full = Gui.first(engine, JTextArea.class).getText();
        Gui.run(() -> {
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                setNote(29, 82);
                setNote(29, 100);
            }
        });
        Gui.sleep(100);
        assertEquals(full, Gui.first(engine, JTextArea.class).getText());
        Gui.run(frame::dispose);
    }

    @Test
    void aStringWithoutVolumesIsShownAsTextOnly() throws Exception {
        File song = new File(dir, "plain.xml");
        Files.writeString(song.toPath(), Files.readString(Gui.resource("song.xml").toPath()).replace("0:26000,4:26000,7:20000", "0,4,7"));
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, song);
        ListControlPanel list = TrackPanelTest.engineList(frame, 0);

        TrackPanelTest.edit(list, 0);

        StringPatternEnginePanel engine = Gui.onEdt(() -> Gui.first(list, StringPatternEnginePanel.class));
        assertTrue(Gui.find(engine, NoteSheetCanvas.class).isEmpty());
        assertEquals("0,4,7", Gui.first(engine, JTextArea.class).getText());
        Gui.run(frame::dispose);
    }
}
