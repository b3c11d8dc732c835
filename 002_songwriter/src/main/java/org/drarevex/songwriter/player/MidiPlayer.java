package org.drarevex.songwriter.player;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.swing.SwingUtilities;

/**
 * Plays a queue of notes on the default synthesizer to try out a sound. Notes are MIDI note
 * numbers (60 is C4) and each lasts one step; a rest is a step of silence. The button that handed
 * out this player is released once the notes have been played.
 */
public class MidiPlayer {
    private static final int STEP_MILLIS = 250;
    private static final int VELOCITY = 100;
    private static final int REST = -1;
    // the semitone of each note letter is its index in this string
    private static final String NOTE_LETTERS = "C D EF G A B";

    private PlayerButton button;
    private List<Integer> notes = new ArrayList<>();
    private int program = 0;
    private int channel = 0;

    public MidiPlayer(PlayerButton button) {
        this.button = button;
    }

    /**
     * Sets the program, counted from 0, played on the channel, counted from 1 to 16 as in the
     * player maps (10 is drums).
     */
    public void setInstrument(int program, int channel) {
        this.program = program;
        this.channel = channel - 1;
    }

    public void addNote(int note) {
        notes.add(note);
    }

    /**
     * Adds a note by its name: letter, octave and an optional sharp, ie: "C4" is 60, "A4#" is 70.
     */
    public void addNote(String name) {
        int note = (Character.getNumericValue(name.charAt(1)) + 1) * 12 + NOTE_LETTERS.indexOf(name.charAt(0));
        if (name.endsWith("#")) {
            note++;
        }
        addNote(note);
    }

    public void addRest(int steps) {
        for (int i = 0; i < steps; i++) {
            notes.add(REST);
        }
    }

    /**
     * Plays the queued notes one after another on a thread of its own, then empties the queue and
     * releases the button on the Swing event thread.
     */
    public void play() {
        List<Integer> playNotes = new ArrayList<>(notes);
        notes.clear();
        new Thread(() -> {
            try (Synthesizer synthesizer = MidiSystem.getSynthesizer()) {
                synthesizer.open();
                MidiChannel midiChannel = synthesizer.getChannels()[channel];
                midiChannel.programChange(program);
                for (int note : playNotes) {
                    if (note != REST) {
                        midiChannel.noteOn(note, VELOCITY);
                    }
                    Thread.sleep(STEP_MILLIS);
                    if (note != REST) {
                        midiChannel.noteOff(note);
                    }
                }
            } catch (MidiUnavailableException | InterruptedException e) {
                System.out.println("Error playing notes. " + e.getMessage());
            } finally {
                SwingUtilities.invokeLater(button::complete);
            }
        }, "MidiPlayer").start();
    }
}
