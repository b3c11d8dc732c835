/*
 * Draws an editable strip of notes on a ten-line staff and lets the mouse place, move and delete
 * them. The animation loop calls update to set the baseline yNoteOffset and draw to paint the
 * lines and notes. notifyListener turns button-1 clicks and mouse motion into edits of the shared
 * notes list. A first click selects or appends a note, motion sets its value, and a second click
 * drops notes below zero and sends the rest as comma-separated text to the TextListener.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines.noteSheet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringJoiner;

import org.drarevex.simpleanimation.SimpleAnimationCanvas;
import org.drarevex.simpleanimation.exception.AnimationSetupException;
import org.drarevex.simpleanimation.image.ImageLoader;
import org.drarevex.simpleanimation.input.InputMouseAction;
import org.drarevex.simpleanimation.input.InputMouseListener;
import org.drarevex.simpleanimation.input.Mouse;
import org.drarevex.songwriter.panel.helpers.TextListener;

public class NoteSheetCanvas
    extends SimpleAnimationCanvas
    implements InputMouseListener {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private BufferedImage note;
    private BufferedImage noteDelete;
    private BufferedImage noteSelected;
    private BufferedImage sharp;

    /**
     * Y of the lower light-gray staff line; the other gray line sits 60 pixels above it, and
     * update derives yNoteOffset from it.
     */
    private int cOffset = 90;

    private List<NoteVolume> notes = new ArrayList<>();

    private int xStart = 10;
    private int noteXSeparation = 16;
    /**
     * Pixels per pair of note values: integer halving puts values 4 and 5 at the same height, and
     * the odd one is drawn with a sharp.
     */
    private int noteYSeparation = 5;

    /**
     * Stays zero until update first runs, so notes drawn or dragged before then use a different
     * baseline.
     */
    private int yNoteOffset = 0;

    /**
     * True between the selecting click and the committing click; mouse motion edits a note only
     * while it is set.
     */
    private boolean changeNote = false;
    private int selectedNote = 0;
    private TextListener textListener;

    public NoteSheetCanvas(
        int width,
        int height,
        TextListener textListener) throws AnimationSetupException {

        super(width, height);

        Dimension d = new Dimension(
            width,
            height);
        this.setPreferredSize(d);
        this.setMinimumSize(d);

        note = imageLoader.loadImage("MusicNote.png");
        noteDelete = imageLoader.loadImage("MusicNote-Delete.png");
        noteSelected = imageLoader.loadImage("MusicNote-Select.png");
        sharp = imageLoader.loadImage("MusicSharp.png");

        this.addMouseButtonListener(
            this,
            Mouse.BUTTON_1);
        this.addMouseMotionListener(
            this);

        this.textListener = textListener;
    }

    /**
     * Runs on the loop's thread while notifyListener edits the notes on the event thread, so the
     * two are synchronized.
     */
    @Override
    public synchronized void draw(Graphics2D graphics) {

        int lineOffset = 1;
        // draw all the lines
        graphics.setColor(Color.white);
        graphics.fillRect(
            0,
            0,
            this.getWidth(),
            this.getHeight());

        // Lines sit at y 0, 10, ..., 90, each drawn one pixel lower; with cOffset 90, the lines at
        // 90 and 30 are gray and the other eight are black.
        for (int yLoc = 0;yLoc <= 92; yLoc += 10) {

            if ((yLoc == cOffset)
                || (yLoc == (cOffset - 60))) {
                graphics.setColor(
                    Color.LIGHT_GRAY);
            }
            else {
                graphics.setColor(
                    Color.black);
            }
            graphics.drawLine(
                xStart,
                (yLoc + lineOffset),
                this.getWidth(),
                (yLoc + lineOffset));
        }

        int currentSize = notes.size() > 31 ? 30 : notes.size();

        int xLoc = xStart;
        for (int ni = 0;ni < currentSize; ni++) {
            NoteVolume noteVol = notes.get(ni);
            // Example: value 5 gives 5/2 = 2, so the note sits 10 pixels above yNoteOffset; higher
            // values move up the canvas.
            int n = yNoteOffset - (noteVol.getNote() / 2) * noteYSeparation;
            if ((changeNote) && (ni == selectedNote)) {
                if (noteVol.getNote() < 0) {
                    graphics.drawImage(
                        noteDelete,
                        xLoc,
                        n,
                        this);
                }
                else {
                    graphics.drawImage(
                        noteSelected,
                        xLoc,
                        n,
                        this);
                }
            }
            else {
                graphics.drawImage(
                    note,
                    xLoc,
                    n,
                    this);
            }
            // Odd values, including negative ones such as -1 (remainder -1), get a sharp 9 pixels
            // right of the note.
            if ((noteVol.getNote() % 2) != 0) {
                graphics.drawImage(
                    sharp,
                    xLoc + 9,
                    n,
                    this);
            }

            xLoc += noteXSeparation;
        }
    }

    public List<NoteVolume> getNotes() {
        return notes;
    }

    @Override
    public synchronized void notifyListener(
        InputMouseAction inputMouseAction) {

        if ((Mouse.BUTTON_1.equals(inputMouseAction.getMouseID())) && (inputMouseAction.isActive())) {
            if (changeNote) {
                changeNote = false;
                StringJoiner sj = new StringJoiner(",");
                Iterator<NoteVolume> iter = notes.iterator();
                while (iter.hasNext()) {
                    NoteVolume note = iter.next();
                    // Removing through the iterator deletes notes dragged below zero while the
                    // text is built, so the list and the text sent out match.
                    if (note.getNote() > -1) {
                        sj.add(note.toString());
                    }
                    else {
                        iter.remove();
                    }
                }
                textListener.changeTo(sj.toString());
            }
            else {
                changeNote = true;
                // Integer column from the click x: x = 50 gives (50 - 10) / 16 = 2, the third
                // note. Any index past the end appends one default note and selects it, so a click
                // far to the right still adds only one note.
                selectedNote = (inputMouseAction.getXPosition() - xStart) / noteXSeparation;
                if (selectedNote >= notes.size()) {
                    notes.add(
                        new NoteVolume(0, 26000));
                    selectedNote = notes.size() - 1;
                }
            }
        }
        else if ((changeNote) && (Mouse.MOVE_ANY.equals(inputMouseAction.getMouseID()))) {
            // Once update has run, this equals cOffset + 2 - y, because the image height cancels.
            // Dividing by 2.5 and truncating toward zero maps y = 60 to 32 / 2.5 = 12.8, which
            // becomes 12. y = 95 gives -1, a note the next click deletes.
            int n = (yNoteOffset - inputMouseAction.getYPosition()) + note.getHeight() - 3;
            n = (int)(n / (noteYSeparation / 2.0));
            notes.get(selectedNote).setNote(n);
        }
    }

    public void setTextListener(
        TextListener textListener) {
        this.textListener = textListener;
    }

    public void setValue(
        String string) {

        // Appends one NoteVolume per comma-separated piece without clearing notes already in the
        // list.
        String[] values = string.split(",");
        for (String value : values) {
            notes.add(
                new NoteVolume(value));
        }
    }

    @Override
    public void update(
        long elapse) {

        // Recomputed every tick from the note image height h: a value-0 note's image starts h - 5
        // pixels above cOffset, so it ends 5 pixels below the gray line.
        yNoteOffset = cOffset - (note.getHeight() - 5);
    }
}
