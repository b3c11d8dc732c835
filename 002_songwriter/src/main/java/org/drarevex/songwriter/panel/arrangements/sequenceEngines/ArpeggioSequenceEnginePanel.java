/*
 * Edits the three boolean options of an arpeggio sequence engine on top of the common fields held
 * by SequenceEnginePanel. setSequenceEngineXml copies the normalizeChords, obeyChordSubtype and
 * obeyChordSections values from the XML into their toggles after the base class loads its own.
 * addSequenceEngineToXml writes back only the toggles that are set. setButtonsNeeded leaves only
 * the first of the four add buttons visible, in line with needPatternEngines returning true, and
 * activityVectorLimit reports 1.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import java.awt.GridBagLayout;

import javax.swing.JButton;

import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class ArpeggioSequenceEnginePanel
    extends SequenceEnginePanel
    implements Validatable {

    private BooleanPanel pnlNormalizeChords;
    private BooleanPanel pnlObeyChordSubtype;
    private BooleanPanel pnlObeyChordSections;

    public ArpeggioSequenceEnginePanel(
        DesignGui.SHADE shade) {
        this.setBackground(
            shade.color());
        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        // Completeness depends only on the base fields; the toggles never make this panel report
        // incomplete.
        if (!super.isSet()) return false;
        return true;
    }

    @Override
    public void setInvalid() {
    }

    @Override
    public void setValid() {
    }

    public void setSequenceEngineXml(
        SequenceEngineXml sequenceEngineXml) {

        super.setSequenceEngineXml(
            sequenceEngineXml);
        // Keys read here must stay identical to those written in addSequenceEngineToXml, or saved
        // values would not load back.
        pnlNormalizeChords.setText(
            sequenceEngineXml.getValueFor(
                "normalizeChords"));
        pnlObeyChordSubtype.setText(
            sequenceEngineXml.getValueFor(
                "obeyChordSubtype"));
        pnlObeyChordSections.setText(
            sequenceEngineXml.getValueFor(
                "obeyChordSections"));
    }

    public void addSequenceEngineToXml(
        SequenceEngineXml sequenceEngineXml) {

        super.addSequenceEngineToXml(
            sequenceEngineXml);
        // A toggle that is not set leaves its key out of the XML.
        if (pnlNormalizeChords.isSet()) {
            sequenceEngineXml.setValueFor(
                "normalizeChords",
                pnlNormalizeChords.getText());
        }
        if (pnlObeyChordSubtype.isSet()) {
            sequenceEngineXml.setValueFor(
                "obeyChordSubtype",
                pnlObeyChordSubtype.getText());
        }
        if (pnlObeyChordSections.isSet()) {
            sequenceEngineXml.setValueFor(
                "obeyChordSections",
                pnlObeyChordSections.getText());
        }
    }

    @Override
    public void setButtonsNeeded(
        JButton btnAddPatternEngs,
        JButton btnAddPatternEng,
        JButton btnAddPattern,
        JButton btnAddCondPattern) {

        // Only the button for adding several pattern engines is shown for this engine.
        btnAddPatternEngs.setVisible(
            true);
        btnAddPatternEng.setVisible(
            false);
        btnAddPattern.setVisible(
            false);
        btnAddCondPattern.setVisible(
            false);
    }

    @Override
    public boolean needPatternEngines() {
        return true;
    }

    @Override
    public int activityVectorLimit() {
        return 1;
    }

    private void initComponents(
        DesignGui.SHADE shade) {

        this.setLayout(
            new GridBagLayout());

        // Only the normalize toggle gets the extra true argument; the two obey toggles use the
        // shorter constructor.
        pnlNormalizeChords = new BooleanPanel(
            "Normalize Chords",
            BooleanPanel.LAYOUT.HORIZONTAL,
            shade,
            true);

        pnlObeyChordSubtype = new BooleanPanel(
            "Obey Chord Subtype",
            BooleanPanel.LAYOUT.HORIZONTAL,
            shade);

        pnlObeyChordSections = new BooleanPanel(
            "Obey Chord Sections",
            BooleanPanel.LAYOUT.HORIZONTAL,
            shade);

        // The subtype toggle is still loaded from and saved to the XML like the other two, even
        // though it is marked deprecated.
        pnlObeyChordSubtype.setDeprecated();
        // The toggles are added in the order normalize, subtype, sections, with first grid
        // arguments 0, 1 and 2 and the same remaining arguments.
        this.add(
            pnlNormalizeChords,
            dg.buildGBConstraints(
                0,
                0,
                1,
                1));
        this.add(
            pnlObeyChordSubtype,
            dg.buildGBConstraints(
                1,
                0,
                1,
                1));
        this.add(
            pnlObeyChordSections,
            dg.buildGBConstraints(
                2,
                0,
                1,
                1));
    }
}
