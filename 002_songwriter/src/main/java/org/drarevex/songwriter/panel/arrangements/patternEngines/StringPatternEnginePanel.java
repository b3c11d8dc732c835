/*
 * Edit panel for a string pattern engine that keeps one note string and shows it both as text and
 * on a note sheet canvas. The string lives in noteString; activatePanel builds the canvas, text
 * area and heading from it each time, and deactivatePanel drops the canvas and all child
 * components. Edits made on the canvas come back through changeTo, which updates the string and
 * the text area. The Test Pattern button plays the canvas notes on the instrument mapped for this
 * panel.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.simpleanimation.exception.AnimationSetupException;
import org.drarevex.songwriter.document.SimpleXml;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.document.player.MapXml;
import org.drarevex.songwriter.panel.arrangements.patternEngines.noteSheet.NoteSheetCanvas;
import org.drarevex.songwriter.panel.arrangements.patternEngines.noteSheet.NoteVolume;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.StringTextArea;
import org.drarevex.songwriter.panel.helpers.TextListener;
import org.drarevex.songwriter.player.MidiPlayer;
import org.drarevex.songwriter.player.PlayerButton;
import org.drarevex.songwriter.resources.GlobalResource;

public class StringPatternEnginePanel extends BasePatternEnginePanel 
        implements TextListener{
    private static final int COLUMNS = 75;
    private JPanel pnlHeading;
    private StringTextArea textArea;
    private NoteSheetCanvas notesCanvas;
    // default note string when none has been loaded
    private String noteString = "0:26000";
    private PlayerButton btnPlay;
    
    public StringPatternEnginePanel(DesignGui.SHADE shade, String label) {
        super(shade, label);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    @Override
    public void activatePanel() {
        System.out.println("Activate");
        try {
            notesCanvas = new NoteSheetCanvas(600,102,this);
        } catch (AnimationSetupException ex) {
            ex.printStackTrace();
            System.out.println("Exception setting Note sheet.");
        }
        
        textArea = new StringTextArea(noteString, shade, 4, COLUMNS, null, false);
        // Clearing first keeps repeated activations from stacking a second set of components.
        removeAll();
        initComponents();
        // Only a string containing ":" is put on the note sheet and wired for edits. Any other
        // string is shown as text only, so the canvas is taken out again.
        if (noteString.contains(":")){
            notesCanvas.setValue(noteString);
            notesCanvas.setTextListener(this);
        } else {
            System.out.println("Remove");
            remove(notesCanvas);
        }
        // The button exists only after initComponents has run, so it is activated last.
        btnPlay.activate();
    }

    public void changeInstrument(String newInstrument) {
        // do nothing
    }

    @Override
    public void deactivatePanel() {
        System.out.println("Deactivate");
        btnPlay.deactivate();
        // Later use of the canvas needs activatePanel to build it again.
        notesCanvas = null;
        removeAll();
    }

    @Override
    public void changeTo(String string) {
        // Called back by the canvas once this panel is its listener; string and text area are kept
        // in step so a later save or reactivation shows the edit.
        noteString = string;
        textArea.setSource(string);
        textArea.revalidate();
    }

    @Override
    public boolean isSet() {
        // Null, empty and whitespace-only strings all count as not set.
        return StringUtils.isNotBlank(noteString);
    }

    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // Only the first string of the engine is read and later ones are ignored; no component is
        // updated here, so the loaded value shows on the next activatePanel.
        SimpleXml simpleXml = pex.getStrings().get(0);
        noteString = simpleXml.getValue();
    }

    @Override
    public void addPatternEngineToXml(PatternEngineXml pex) {
        // Writes the engine class and exactly one string, matching the single string read back by
        // setPatternEngineXml.
        pex.setClassValue(PatternEngines.STRING.getName());
        SimpleXml simpleXml = pex.addString();
        simpleXml.setValue(noteString);
    }

    @Override
    public void setSelection(String text) {
    }
    
    private void initComponents(){
        pnlHeading = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lblString = new JLabel(PatternEngines.STRING.getName());
        btnPlay = new PlayerButton("Test Pattern");
        btnPlay.addActionListener((ActionEvent e) -> {samplePattern();});
        
        pnlHeading.add(lblString);
        pnlHeading.add(btnPlay);
        pnlHeading.add(lblValidate);
        
        add(pnlHeading);
        // The canvas sits between heading and text area; activatePanel takes it out again for
        // strings without ":".
        add(notesCanvas);
        add(textArea);
    }
    
    private void samplePattern() {
        // Nothing is played when the canvas holds no notes.
        List<NoteVolume> notes = notesCanvas.getNotes();
            if (!notes.isEmpty()){
                try {
                    MapXml mapXml = GlobalResource.getInstance().getPlayerMap(instrument);
                    // Channel and program arrive as text from the player map; a non-numeric value
                    // raises NumberFormatException, which is printed and skips playback.
                    int channel = Integer.parseInt(mapXml.getChannel());
                    int program = Integer.parseInt(mapXml.getProgram());
                    MidiPlayer midiPlayer = btnPlay.getMidiPlayer();
                    midiPlayer.setInstrument(program, channel);
                    for (NoteVolume note : notes){
                        // Each note value is an offset from 60, so a note of 3 is sent as 63.
                        midiPlayer.addNote(60 + note.getNote());
                    }
                    midiPlayer.play();
                } catch (NumberFormatException e){
                    System.out.println("Error Playing Instrument melody." + e.getMessage());
                }
            }
    }
}
