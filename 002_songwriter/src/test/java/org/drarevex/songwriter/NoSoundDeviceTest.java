package org.drarevex.songwriter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Song Writer where the JDK's synthesizer can't be opened: the build runs this class with no
 * sound device.
 */
class NoSoundDeviceTest {

    @Test
    void mapsAreLoadedWithoutAnInstrumentList() {
        SongWriterFrame frame = Gui.newFrame();

        Gui.load(frame, Gui.resource("song.xml"));

        assertEquals(" Song loaded, successfully.", frame.getStatusMessageLabel().getText());
        assertEquals(2, Gui.song(frame).getPlayer().getMaps().size());
        Gui.run(frame::dispose);
    }
}
