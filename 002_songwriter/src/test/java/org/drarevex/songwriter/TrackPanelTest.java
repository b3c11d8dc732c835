/*
 * Drives a SongWriterFrame through its Arrangement Engine tab the way a user would, then checks
 * the component tree and the song XML it produces. The static helpers cover the repeated steps
 * (adding a track, reaching a Pattern Engines list, adding and editing engines, reading labels,
 * test-playing), and the tests build on them. Each test opens its own frame, and five of the six
 * load song.xml first. Each test ends by disposing that frame through Gui.run.
 */
package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;

import org.drarevex.songwriter.panel.arrangements.ArrangementEnginePanel;
import org.drarevex.songwriter.panel.arrangements.ConditionalPatternPanel;
import org.drarevex.songwriter.panel.arrangements.PatternEngineGenericPanel;
import org.drarevex.songwriter.panel.arrangements.PatternEnginesPanel;
import org.drarevex.songwriter.panel.arrangements.PatternSelectionPanel;
import org.drarevex.songwriter.panel.arrangements.TrackPanel;
import org.drarevex.songwriter.panel.arrangements.patternEngines.RandomPatternEnginePanelOld;
import org.drarevex.songwriter.panel.arrangements.patternEngines.StringPatternEnginePanel;
import org.drarevex.songwriter.panel.arrangements.sequenceEngines.ChordSequenceEnginePanel;
import org.drarevex.songwriter.panel.arrangements.sequenceEngines.MultiPatternSequenceEnginePanel;
import org.drarevex.songwriter.panel.arrangements.sequenceEngines.SequencePatternPanelFactory;
import org.drarevex.songwriter.panel.helpers.ResourceComboBox;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.listPanel.ListControlPanel;
import org.drarevex.songwriter.panel.listPanel.ListPanelDisplay;
import org.drarevex.songwriter.panel.player.PlayerMapPanel;
import org.drarevex.songwriter.panel.helpers.ValidTextFieldSource;
import org.drarevex.songwriter.player.PlayerButton;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tracks in the Arrangement Engine tab: their sequence engines and pattern rows.
 */
class TrackPanelTest {

    /**
     * JUnit gives each test a fresh temporary directory, and only the save-and-reload test writes
     * into it.
     */
    @TempDir
    File dir;

    /**
     * The new track is taken as the last TrackPanel found, so this relies on Add Track appending
     * its panel after the existing ones in search order.
     */
    static TrackPanel addTrack(SongWriterFrame frame, String sequenceEngine) {
        ArrangementEnginePanel arrangement = Gui.first(frame, ArrangementEnginePanel.class);
        Gui.click(arrangement, "Add Track");
        List<TrackPanel> tracks = Gui.find(arrangement, TrackPanel.class);
        TrackPanel track = tracks.get(tracks.size() - 1);
        // Choosing the engine in the track's first SelectionPanel swaps in that engine's panel
        // before the track is returned.
        Gui.choose(Gui.first(track, SelectionPanel.class), sequenceEngine);
        return track;
    }

    @Test
    void sequenceEnginesBringTheirPanelAndTheButtonsTheyNeed() {
        SongWriterFrame frame = Gui.newFrame();
        // The factory offers nine engines, so this count must change whenever one is added or
        // removed.
        assertEquals(9, SequencePatternPanelFactory.getSequenceEngines().size());

        TrackPanel multi = addTrack(frame, "MultiPatternSequenceEngine");
        assertEquals(1, Gui.find(multi, MultiPatternSequenceEnginePanel.class).size());
        assertTrue(Gui.button(multi, "Add Pattern Engines").isVisible());
        assertFalse(Gui.button(multi, "Add Pattern").isVisible());

        TrackPanel pad = addTrack(frame, "PadSequenceEngine");
        // isShowing is false if the button or any ancestor is hidden, so this holds however the
        // pad track hides it.
        assertFalse(Gui.button(pad, "Add Pattern Engines").isShowing());
        assertTrue(showsLimitOfOne(pad));
        // The pad engine's limit is one activity vector, so the second click adds nothing.
        Gui.click(pad, "Add Activity Vector");
        Gui.click(pad, "Add Activity Vector");
        // the instrument box and one activity vector
        assertEquals(2, Gui.find(pad, ResourceComboBox.class).size());

        // Switching the same track to ChordSequenceEngine lifts the limit, and one more click adds
        // a vector to the one kept from before, giving three boxes.
        Gui.choose(Gui.first(pad, SelectionPanel.class), "ChordSequenceEngine");
        Gui.click(pad, "Add Activity Vector");
        assertEquals(3, Gui.find(pad, ResourceComboBox.class).size());
        assertFalse(showsLimitOfOne(pad));
        Gui.run(frame::dispose);
    }

    static boolean showsLimitOfOne(TrackPanel track) {
        // The label text is compared exactly on the event thread, so any change in its wording
        // makes this return false.
        return Gui.onEdt(() -> Gui.find(track, JLabel.class).stream().anyMatch(l -> "(Activity Vector limit: 1)".equals(l.getText())));
    }

    @Test
    void instrumentsAreTheMapsInstrumentsAndKeepTheirChoiceWhenAMapIsRenamed() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        List<TrackPanel> tracks = Gui.find(frame, TrackPanel.class);
        // In song.xml the first track's instrument is bass.
        assertEquals("bass", Gui.first(tracks.get(0), ResourceComboBox.class).getValue());

        PlayerMapPanel pianoMap = PlayerPanelTest.editMap(frame, 1);
        // This renames the map at index 1 to keys while its track is still open.
        EditingPanelsTest.type((ValidTextFieldSource) pianoMap.getNameKey(), "keys");

        TrackPanel added = addTrack(frame, "PadSequenceEngine");
        List<Object> offered = new ArrayList<>();
        ListModel<?> model = Gui.first(added, ResourceComboBox.class).getModel();
        // The combo box's entries are copied into a list so that a failure message shows
        // everything that was offered.
        for (int i = 0; i < model.getSize(); i++) {
            offered.add(model.getElementAt(i));
        }
        assertTrue(offered.contains("bass") && offered.contains("keys"), offered.toString());
        // Renaming a different map must leave the first track's own choice untouched.
        assertEquals("bass", Gui.first(tracks.get(0), ResourceComboBox.class).getValue());
        Gui.run(frame::dispose);
    }

    @Test
    void patternRowsAreAddedAndSaved() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        TrackPanel drums = addTrack(frame, "DrumSequenceEngine");
        // These two clicks give the drum track one plain pattern row and one conditional row.
        // Nothing is typed into them, so pitch and target are saved empty.
        Gui.click(drums, "Add Pattern");
        Gui.click(drums, "Add Conditional Pattern");
        TrackPanel pattern = addTrack(frame, "PatternSequenceEngine");
        Gui.click(pattern, "Add Pattern Engine");
        PatternEngineGenericPanel engine = Gui.first(pattern, PatternEngineGenericPanel.class);
        Gui.choose(Gui.first(engine, SelectionPanel.class), "RandomPatternEngine");
        // Picking RandomPatternEngine shows RandomPatternEnginePanelOld inside the generic engine
        // panel.
        assertEquals(1, Gui.find(engine, RandomPatternEnginePanelOld.class).size());
        Gui.run(() -> {
            Gui.first(drums, ResourceComboBox.class).setValue("bass");
            Gui.first(pattern, ResourceComboBox.class).setValue("piano");
        });

        String xml = Gui.xml(frame);
        // The expected fragments have no whitespace between tags, so they depend on the compact
        // form that Gui.xml returns.
        assertTrue(xml.contains("<sequenceEngine class=\"DrumSequenceEngine\"><pattern><pitch></pitch><patternEngine"), xml);
        assertTrue(xml.contains("<conditionalPattern><target></target>"), xml);
        assertTrue(xml.contains("<sequenceEngine class=\"PatternSequenceEngine\"><patternEngine class=\"RandomPatternEngine\">"), xml);
        Gui.run(frame::dispose);
    }

    @Test
    void chordOffsetsAndSkipCountsAreLoadedBack() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        TrackPanel chord = addTrack(frame, "ChordSequenceEngine");
        TrackPanel drums = addTrack(frame, "DrumSequenceEngine");
        Gui.click(drums, "Add Conditional Pattern");
        Gui.run(() -> {
            Gui.first(chord, ResourceComboBox.class).setValue("bass");
            // The first ValidTextField in the chord panel is its offsets field, which is saved as
            // the offsets element.
            Gui.first(Gui.first(chord, ChordSequenceEnginePanel.class), ValidTextField.class).setText("0,4,7");
            Gui.first(drums, ResourceComboBox.class).setValue("bass");
            List<ValidTextField> fields = Gui.find(Gui.first(drums, ConditionalPatternPanel.class), ValidTextField.class);
            // Fields 1 and 2 of the conditional row hold the two skip counts, as the assertion on
            // the saved XML confirms.
            fields.get(1).setText("2");
            fields.get(2).setText("3");
        });
        File file = new File(dir, "tracks.xml");
        // The frame is saved to the temporary file and then reloaded, so the XML read afterwards
        // comes from the rebuilt panels rather than the edited ones.
        Gui.save(frame, file);

        Gui.load(frame, file);

        String xml = Gui.xml(frame);
        assertTrue(xml.contains("<sequenceEngine class=\"ChordSequenceEngine\"><offsets>0,4,7</offsets>"), xml);
        assertTrue(xml.contains("<skipWhenApplied>2</skipWhenApplied><skipWhenNotApplied>3</skipWhenNotApplied>"), xml);
        Gui.run(frame::dispose);
    }

    static ListControlPanel engineList(SongWriterFrame frame, int index) {
        // The index picks among the frame's PatternEnginesPanels in search order. Index 1 exists
        // only after a track gains a second list.
        return Gui.first(Gui.find(frame, PatternEnginesPanel.class).get(index), ListControlPanel.class);
    }

    /** Add Pattern Engine in a Pattern Engines list, then the class in its picker. */
    static void addEngine(ListControlPanel list, String className) {
        Gui.click(list, "Add Pattern Engine");
        // After the click, the first PatternSelectionPanel in the list is the new entry's engine
        // picker.
        Gui.choose(Gui.first(Gui.first(list, PatternSelectionPanel.class), SelectionPanel.class), className);
    }

    /** Selects the entry and presses Edit Pattern Engine. */
    static void edit(ListControlPanel list, int entry) {
        // Edit acts on the current selection, so the selection is set first on the event thread.
        Gui.run(() -> Gui.first(list, JList.class).setSelectedIndex(entry));
        Gui.click(list, "Edit Pattern Engine");
    }

    static List<String> labels(ListControlPanel list) {
        return Gui.onEdt(() -> {
            List<String> labels = new ArrayList<>();
            ListModel<?> model = Gui.first(list, JList.class).getModel();
            for (int i = 0; i < model.getSize(); i++) {
                // Each model entry is cast to ListPanelDisplay, so a different element type would
                // throw ClassCastException here.
                labels.add(((ListPanelDisplay) model.getElementAt(i)).getLabel());
            }
            return labels;
        });
    }

    static void testPatternPlays(ListControlPanel list) {
        PlayerButton test = (PlayerButton) Gui.button(Gui.first(list, StringPatternEnginePanel.class), "Test Pattern");
        // The PlayerButton disables itself while playing. waitFor holds until it is enabled again,
        // meaning playback has finished.
        Gui.run(test::doClick);
        assertFalse(test.isEnabled());
        Gui.waitFor("the pattern to be played", test::isEnabled);
    }

    @Test
    void newPatternEnginesJoinTheListAndAreSaved() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        ListControlPanel list = engineList(frame, 0);

        addEngine(list, "StringPatternEngine");
        addEngine(list, "CrescendoPatternEngine");
        // The loaded list already holds two engines. Labels follow position, so the two added
        // engines become 2 and 3.
        assertEquals(List.of("Pattern Engine 0", "Pattern Engine 1", "Pattern Engine 2", "Pattern Engine 3"), labels(list));
        edit(list, 3);
        assertEquals("CrescendoPatternEngine", Gui.first(Gui.first(list, PatternEngineGenericPanel.class), SelectionPanel.class).getText());

        // the String engine, not opened yet, is saved with the string it shows once opened
        String xml = Gui.xml(frame);
        // The String engine is saved with the default string 0:26000 even though its editor has
        // not been opened yet.
        assertTrue(xml.contains("<patternEngine class=\"StringPatternEngine\"><string>0:26000</string></patternEngine>"
                + "<patternEngine class=\"CrescendoPatternEngine\">"), xml);
        edit(list, 2);
        testPatternPlays(list);

        // After the X click, the saved XML no longer contains the String engine's 0:26000 string.
        Gui.click(list, "X");
        assertFalse(Gui.xml(frame).contains("<string>0:26000</string>"));
        Gui.run(frame::dispose);
    }

    @Test
    void newPatternEnginesRowPlaysOnTheTrackInstrument() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        // Adding Pattern Engines to the first track creates a second Pattern Engines list, which
        // is reached as index 1.
        Gui.click(Gui.find(frame, TrackPanel.class).get(0), "Add Pattern Engines");
        ListControlPanel list = engineList(frame, 1);

        addEngine(list, "StringPatternEngine");
        // The new list starts empty, so the String engine just added is entry 0.
        edit(list, 0);

        testPatternPlays(list);
        Gui.run(frame::dispose);
    }
}
