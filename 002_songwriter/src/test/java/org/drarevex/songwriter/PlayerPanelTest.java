/*
 * These tests drive the Player tab's two lists, maps and controller LFOs, through their buttons.
 * They check what is stored in GlobalResource, what the song model holds and what the XML
 * contains. maps and editMap are static so other tests can reuse them. The sample test checks that
 * the Sample Instrument button is disabled while its scale plays and enabled again afterwards. One
 * test only loads song.xml and reads the first LFO's instrument back from the model.
 */
package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.drarevex.songwriter.document.player.MapXml;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.listPanel.ListControlPanel;
import org.drarevex.songwriter.panel.player.ControllerLFOPanel;
import org.drarevex.songwriter.panel.player.PlayerMapPanel;
import org.drarevex.songwriter.panel.player.PlayerPanel;
import org.drarevex.songwriter.player.PlayerButton;
import org.drarevex.songwriter.resources.GlobalResource;
import org.junit.jupiter.api.Test;

/**
 * The Player tab: its maps and controller LFOs.
 */
class PlayerPanelTest {

    /**
     * The first ListControlPanel inside PlayerPanel is the map list; the second, used further
     * down, is the controller LFO list.
     */
    static ListControlPanel maps(SongWriterFrame frame) {
        return Gui.find(Gui.first(frame, PlayerPanel.class), ListControlPanel.class).get(0);
    }

    /** Selects a map in the list and presses Edit Map; returns the map now shown. */
    static PlayerMapPanel editMap(SongWriterFrame frame, int entry) {
        ListControlPanel maps = maps(frame);
        // The list selection is set before Edit Map is clicked, since the button acts on the
        // selected entry.
        Gui.run(() -> Gui.first(maps, JList.class).setSelectedIndex(entry));
        Gui.click(maps, "Edit Map");
        // Whatever PlayerMapPanel the list now shows is returned.
        return Gui.onEdt(() -> Gui.first(maps, PlayerMapPanel.class));
    }

    @Test
    void addedMapsCanBeSwitchedBetween() {
        SongWriterFrame frame = Gui.newFrame();
        ListControlPanel maps = maps(frame);

        // After Add Map, the list shows the new map's panel, and the first PlayerMapPanel found is
        // that panel.
        Gui.click(maps, "Add Map");
        PlayerMapPanel first = Gui.onEdt(() -> Gui.first(maps, PlayerMapPanel.class));
        Gui.run(() -> {
            first.getNameKey().setText("organ");
            // Per the assertions below, these edits store channel "4" and program "0" for the map
            // keyed organ.
            Gui.find(first, ValidTextField.class).get(1).setText("4");
            Gui.find(first, JComboBox.class).get(1).setSelectedIndex(1);
        });
        // A second Add Map replaces the shown panel with a new map, which gets the default name
        // Map 1.
        Gui.click(maps, "Add Map");

        PlayerMapPanel second = Gui.onEdt(() -> Gui.first(maps, PlayerMapPanel.class));
        assertEquals("Map 1", second.getName());
        // The organ map is read back by its name key from GlobalResource, not from the panel.
        MapXml organ = GlobalResource.getInstance().getPlayerMap("organ");
        assertEquals("4", organ.getChannel());
        assertEquals("0", organ.getProgram());
        // assertSame shows that editing entry 0 brings back the very panel that was first shown,
        // not a rebuilt one.
        assertSame(first, editMap(frame, 0));
        Gui.run(frame::dispose);
    }

    @Test
    void sampleInstrumentPlaysAScaleAndReleasesItsButton() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));
        PlayerMapPanel bass = editMap(frame, 0);
        // In song.xml the first map is named bass.
        assertEquals("bass", bass.getNameKey().getText());
        PlayerButton sample = (PlayerButton) Gui.button(bass, "Sample Instrument");

        // The click runs on the event thread. Right after it returns the button is disabled, and
        // waitFor then polls until it is enabled again.
        Gui.run(sample::doClick);

        assertFalse(sample.isEnabled());
        Gui.waitFor("the scale to be played", sample::isEnabled);
        Gui.run(frame::dispose);
    }

    @Test
    void anActivityLfoKeepsItsInstrument() {
        SongWriterFrame frame = Gui.newFrame();
        Gui.load(frame, Gui.resource("song.xml"));

        // In song.xml the first controller LFO names piano as its instrument.
        assertEquals("piano", Gui.song(frame).getPlayer().getControllerLFOXmls().get(0).getValueFor("instrument"));
        Gui.run(frame::dispose);
    }

    @Test
    void controllerLfosAreAddedAndWritten() {
        SongWriterFrame frame = Gui.newFrame();
        ListControlPanel lfos = Gui.find(Gui.first(frame, PlayerPanel.class), ListControlPanel.class).get(1);
        Gui.click(lfos, "Add Controller LFO");
        ControllerLFOPanel lfo = Gui.onEdt(() -> Gui.first(lfos, ControllerLFOPanel.class));
        // The first JTextField of the LFO panel takes the LFO class.
        Gui.run(() -> Gui.first(lfo, JTextField.class).setText("SineLFO"));

        String xml = Gui.xml(frame);
        // The split count is 1 only if exactly one controllerLFO opens with a SineLFO lfo element.
        assertEquals(1, xml.split("<controllerLFO><lfo class=\"SineLFO\"/>").length - 1, xml);
        Gui.click(lfos, "X");
        // After the X button the XML has no controllerLFO element at all.
        assertEquals(-1, Gui.xml(frame).indexOf("<controllerLFO>"));
        Gui.run(frame::dispose);
    }
}
