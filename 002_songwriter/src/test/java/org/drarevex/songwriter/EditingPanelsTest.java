/*
 * These tests drive the Base / Structure, Harmony Engine and Arrangement Engine tabs of a fresh
 * SongWriterFrame through the Gui helpers, which click and type on the Swing event thread. After
 * each step they read the song back with Gui.song or Gui.xml, which rebuild the model from the
 * panels, and assert on that model or its XML. Each test makes its own frame and disposes it at
 * the end. Some load song.xml first, so they start from known values rather than the defaults.
 */
package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.document.VariableXml;
import org.drarevex.songwriter.document.arrangements.ActivityVectorXml;
import org.drarevex.songwriter.panel.BaseStructurePanel;
import org.drarevex.songwriter.panel.arrangements.ActivityVectorPanel;
import org.drarevex.songwriter.panel.arrangements.ArrangementEnginePanel;
import org.drarevex.songwriter.panel.arrangements.TrackPanel;
import org.drarevex.songwriter.panel.harmonies.ChordPatternPanel;
import org.drarevex.songwriter.panel.harmonies.HarmonyEnginePanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ResourceComboBox;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextFieldSource;
import org.junit.jupiter.api.Test;

/**
 * The Base / Structure, Harmony Engine and Arrangement Engine tabs.
 */
class EditingPanelsTest {

    /**
     * A new frame's song-name engine starts with 11 variables: index 10 is named songName and
     * index 3 has once="false". One Add Variable click brings the count to 12.
     */
    @Test
    void baseStructureStartsWithTheDefaultVariablesAndAddsMore() {
        SongWriterFrame frame = Gui.newFrame();
        List<VariableXml> variables = Gui.song(frame).getSongNameEngine().getVariables();
        assertEquals(11, variables.size());
        assertEquals("songName", variables.get(10).getAttribute("name"));
        assertEquals("false", variables.get(3).getAttribute("once"));

        // Gui.click looks the button up by its exact text, here only inside the Base / Structure
        // panel.
        Gui.click(Gui.first(frame, BaseStructurePanel.class), "Add Variable");

        // The song is fetched again so the count reflects the panels after the click; the
        // structure's ticksPerBeat is still its default of 4.
        assertEquals(12, Gui.song(frame).getSongNameEngine().getVariables().size());
        assertEquals("4", Gui.song(frame).getStructure().getSimpleXmlFor("ticksPerBeat").getValue());
        Gui.run(frame::dispose);
    }

    /**
     * One chord pattern and one random table are added by hand, then Set Default Harmony Engine is
     * clicked. Afterwards the engine class is PatternHarmonyEngine with 27 patterns and 3 tables,
     * which the test name calls a replacement of what was there.
     */
    @Test
    void harmonyEngineButtonsAddPatternsAndTablesAndSetDefaultReplacesThem() {
        SongWriterFrame frame = Gui.newFrame();
        HarmonyEnginePanel harmony = Gui.first(frame, HarmonyEnginePanel.class);

        Gui.click(harmony, "Add Chord Pattern");
        Gui.click(harmony, "Add Chord Random Table");
        // Play marks the pattern's empty value
        Gui.click(frame, "Play");
        // The first ValidTextField in the first ChordPatternPanel is the value of the pattern just
        // added, still empty.
        ValidTextField value = Gui.first(Gui.first(harmony, ChordPatternPanel.class), ValidTextField.class);
        assertEquals(DesignGui.SHADE.INVALID.color(), value.getBackground());
        SoundHelixXml song = Gui.song(frame);
        assertEquals(1, song.getHarmonyEngine().getChordPatterns().size());
        // Occurrences are counted by splitting the XML on the opening tag: one tag followed by
        // more text gives 2 pieces, and 2 - 1 = 1.
        assertEquals(1, song.getXML().split("<chordRandomTable").length - 1);

        Gui.click(harmony, "Set Default Harmony Engine");
        // The song is rebuilt so the assertions see the panels as they are after Set Default.
        song = Gui.song(frame);
        assertEquals("PatternHarmonyEngine", song.getHarmonyEngine().getClassValue());
        assertEquals("true", song.getHarmonyEngine().getValueFor("minimizeChordDistance"));
        assertEquals(27, song.getHarmonyEngine().getChordPatterns().size());
        assertEquals(3, song.getXML().split("<chordRandomTable").length - 1);
        Gui.run(frame::dispose);
    }

    /**
     * The min count gets a plain value and the max count a random list. Per the expected XML these
     * become <minActivityCount>3</minActivityCount> and <maxActivityCount><random
     * list="4,6"/></maxActivityCount>.
     */
    @Test
    void activityCountsAreWrittenAsValuesOrRandomLists() {
        SongWriterFrame frame = Gui.newFrame();
        ArrangementEnginePanel arrangement = Gui.first(frame, ArrangementEnginePanel.class);
        // The order of the fields found decides their roles: index 0 is written as
        // minActivityCount and index 1 as maxActivityCount.
        List<ValidRandomTextField> counts = Gui.find(arrangement, ValidRandomTextField.class);
        Gui.run(() -> {
            Gui.first(counts.get(0), ValidTextField.class).setText("3");
            ValidRandomTextField maxCount = counts.get(1);
            // Ticking the box and then picking the second radio button put the max field into the
            // list form that the expected XML shows. The last text field in it then takes the
            // list.
            Gui.first(maxCount, JCheckBox.class).doClick();
            Gui.find(maxCount, JRadioButton.class).get(1).doClick();
            List<ValidTextField> fields = Gui.find(maxCount, ValidTextField.class);
            fields.get(fields.size() - 1).setText("4,6");
        });

        String xml = Gui.xml(frame);
        assertTrue(xml.contains("<arrangementEngine class=\"SimpleArrangementEngine\">"), xml);
        assertTrue(xml.contains("<minActivityCount>3</minActivityCount>"), xml);
        assertTrue(xml.contains("<maxActivityCount><random list=\"4,6\"/></maxActivityCount>"), xml);
        Gui.run(frame::dispose);
    }

    /**
     * "2,5" is not an integer, so Play is refused with the incomplete-data status instead of
     * starting.
     */
    @Test
    void anActivityCountThatIsNoIntegerStopsPlay() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        // As in the previous test, the first ValidRandomTextField of the arrangement panel is the
        // min activity count.
        ValidRandomTextField minCount = Gui.first(Gui.first(frame, ArrangementEnginePanel.class), ValidRandomTextField.class);
        Gui.run(() -> Gui.first(minCount, ValidTextField.class).setText("2,5"));

        Gui.click(frame, "Play");

        assertEquals("Song data is incomplete.", frame.getStatusMessageLabel().getText());
        Gui.run(frame::dispose);
    }

    @Test
    void allowInactiveIsLoadedAndWrittenOnlyWhereChosen() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));

        List<ActivityVectorXml> vectors = Gui.song(frame).getArrangementEngine().getActivityVectors();
        // getValueFor gives null where the vector has no allowInactive value. Vector 0 of song.xml
        // carries true and vector 1 carries none.
        assertEquals("true", vectors.get(0).getValueFor("allowInactive"));
        assertNull(vectors.get(1).getValueFor("allowInactive"));
        Gui.run(frame::dispose);
    }

    @Test
    void activityVectorNamesBecomeChoicesOfTheTracks() {
        SongWriterFrame frame = Gui.newFrame();
        ArrangementEnginePanel arrangement = Gui.first(frame, ArrangementEnginePanel.class);
        Gui.click(arrangement, "Add Activity Vector");
        // The first ValidTextFieldSource in the new activity vector panel is that vector's name.
        ValidTextFieldSource name = Gui.first(Gui.first(arrangement, ActivityVectorPanel.class), ValidTextFieldSource.class);
        // Typed with focus events rather than set directly, so listeners that act when focus
        // leaves the field see the new name.
        type(name, "strings");
        Gui.click(arrangement, "Add Track");
        TrackPanel track = Gui.first(arrangement, TrackPanel.class);
        // The track's sequence engine is chosen as MultiPatternSequenceEngine before the track's
        // own Add Activity Vector button is clicked.
        Gui.choose(Gui.first(track, SelectionPanel.class), "MultiPatternSequenceEngine");

        Gui.click(track, "Add Activity Vector");

        // The last ResourceComboBox in the track is taken as the one just added.
        List<ResourceComboBox> boxes = Gui.find(track, ResourceComboBox.class);
        ComboBoxModel<?> vectors = boxes.get(boxes.size() - 1).getModel();
        boolean offered = false;
        // The whole model is scanned because the position of the name is not fixed; the |= keeps
        // offered true once a match is found.
        for (int i = 0; i < vectors.getSize(); i++) {
            offered |= "strings".equals(vectors.getElementAt(i));
        }
        assertTrue(offered);
        assertEquals("strings", Gui.song(frame).getArrangementEngine().getActivityVectors().get(0).getName());
        Gui.run(frame::dispose);
    }

    /** Types into a field as a user does: focus in, text, focus out. */
    static void type(ValidTextField field, String text) {
        // The whole sequence runs on the event thread. Every focus listener gets a gained event,
        // then the text is set, then every listener gets a lost event, in that order.
        Gui.run(() -> {
            for (FocusListener listener : field.getFocusListeners()) {
                listener.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
            }
            field.setText(text);
            for (FocusListener listener : field.getFocusListeners()) {
                listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
        });
    }
}
