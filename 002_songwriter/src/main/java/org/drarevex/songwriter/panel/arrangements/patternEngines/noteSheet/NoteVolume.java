/*
 * Holds one note and volume pair, read from the colon form or written back to it by toString.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines.noteSheet;

/**
 * One token of a string pattern, "note:volume", ie: "0:26000" is note 0 at volume 26000.
 */
public class NoteVolume {

    private int note;
    private int volume;

    public NoteVolume(int note, int volume) {
        this.note = note;
        this.volume = volume;
    }

    public NoteVolume(String token) {
        // Trim allows spaces: " 3:100 " gives note 3 and volume 100. A token without a colon
        // throws ArrayIndexOutOfBoundsException.
        String[] parts = token.trim().split(":");
        this.note = Integer.parseInt(parts[0]);
        this.volume = Integer.parseInt(parts[1]);
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return note + ":" + volume;
    }
}
