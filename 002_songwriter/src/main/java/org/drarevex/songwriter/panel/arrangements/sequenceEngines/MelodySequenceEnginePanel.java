/*
 * Edits four melody settings of a sequence engine, melodies, minimum and maximum pitch and pitch
 * distances, in validated text fields beside the common SequenceEnginePanel fields. Each field
 * starts with a default text and a value type, integer list or single integer, and is flagged as
 * not required. Loading copies the four XML values after the base class loads its own, and saving
 * writes back only the fields that are set. isSet requires the base fields and all four fields.
 * setButtonsNeeded shows only the single pattern-engine button, in line with needPatternEngine
 * returning true.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidTextField;

public class MelodySequenceEnginePanel
    extends SequenceEnginePanel {

    private ValidTextField txtMelodies;
    private ValidTextField txtMinPitch;
    private ValidTextField txtMaxPitch;
    private ValidTextField txtPitchDistances;

    public MelodySequenceEnginePanel(
        DesignGui.SHADE shade) {

        this.setBackground(
            shade.color());
        initComponents();
    }

    @Override
    public boolean isSet() {
        // A single unset field, or unset base fields, makes the whole panel report incomplete.
        if (super.isSet()
            && (txtMelodies.isSet())
            && (txtMinPitch.isSet())
            && (txtMaxPitch.isSet())
            && (txtPitchDistances.isSet())) return true;
        return false;
    }

    @Override
    public void setInvalid() {
        // The reset to valid runs only when the panel is complete, but all four fields are then
        // marked invalid in either case, so after this call every field carries the invalid mark.
        if (isSet()) {
            setValid();
        }
        txtMelodies.setInvalid();
        txtMinPitch.setInvalid();
        txtMaxPitch.setInvalid();
        txtPitchDistances.setInvalid();
    }

    @Override
    public void setValid() {
        // Clears the marks on the four melody fields only; this method leaves the base fields as
        // they are.
        txtMelodies.setValid();
        txtMinPitch.setValid();
        txtMaxPitch.setValid();
        txtPitchDistances.setValid();
    }

    public void setSequenceEngineXml(
        SequenceEngineXml sequenceEngineXml) {

        super.setSequenceEngineXml(
            sequenceEngineXml);
        // Keys read here must stay identical to those written in addSequenceEngineToXml, or saved
        // values would not load back.
        txtMelodies.setText(
            sequenceEngineXml.getValueFor(
                "melodies"));
        txtMinPitch.setText(
            sequenceEngineXml.getValueFor(
                "minPitch"));
        txtMaxPitch.setText(
            sequenceEngineXml.getValueFor(
                "maxPitch"));
        txtPitchDistances.setText(
            sequenceEngineXml.getValueFor(
                "pitchDistances"));
    }

    public void addSequenceEngineToXml(
        SequenceEngineXml sequenceEngineXml) {

        super.addSequenceEngineToXml(
            sequenceEngineXml);
        // A field that is not set leaves its key out of the XML.
        if (txtMelodies.isSet()) {
            sequenceEngineXml.setValueFor(
                "melodies",
                txtMelodies.getText());
        }
        if (txtMinPitch.isSet()) {
            sequenceEngineXml.setValueFor(
                "minPitch",
                txtMinPitch.getText());
        }
        if (txtMaxPitch.isSet()) {
            sequenceEngineXml.setValueFor(
                "maxPitch",
                txtMaxPitch.getText());
        }
        if (txtPitchDistances.isSet()) {
            sequenceEngineXml.setValueFor(
                "pitchDistances",
                txtPitchDistances.getText());
        }
    }

    @Override
    public void setButtonsNeeded(
        JButton btnAddPatternEngs,
        JButton btnAddPatternEng,
        JButton btnAddPattern,
        JButton btnAddCondPattern) {

        btnAddPatternEngs.setVisible(
            false);
        btnAddPatternEng.setVisible(
            true);
        btnAddPattern.setVisible(
            false);
        btnAddCondPattern.setVisible(
            false);
    }

    @Override
    public boolean needPatternEngine() {
        return true;
    }

    private void initComponents() {

        this.setLayout(
            new GridBagLayout());

        JLabel lblMelodies = new JLabel(
            "Melodies");
        JLabel lblMinPitch = new JLabel(
            "Min Pitch");
        JLabel lblMaxPitch = new JLabel(
            "Max Pitch");
        JLabel lblPitchDistances = new JLabel(
            "Pitch Distances");

        // Defaults are melodies "1" and a pitch range of -3 to 12. The pitch-distances list
        // defaults to -2 through 2 in steps of one, and the INT_LIST defaults are comma-separated,
        // as in "-2,-1,0,1,2".
        txtMelodies = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM, "1", ValidTextField.TYPE.INT_LIST);
        txtMinPitch = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL, "-3", ValidTextField.TYPE.INT);
        txtMaxPitch = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL, "12", ValidTextField.TYPE.INT);
        txtPitchDistances = dg
            .buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM, "-2,-1,0,1,2", ValidTextField.TYPE.INT_LIST);

        txtMelodies.setNotRequired(
            true);
        txtMinPitch.setNotRequired(
            true);
        txtMaxPitch.setNotRequired(
            true);
        txtPitchDistances.setNotRequired(
            true);

        // Labels and fields alternate, each label's first grid argument one below its field's,
        // running from 0 for the Melodies label to 7 for the pitch-distances field.
        this.add(
            lblMelodies,
            dg.buildGBConstraints(
                0,
                0,
                1,
                1));
        this.add(
            txtMelodies,
            dg.buildGBConstraints(
                1,
                0,
                1,
                1));
        this.add(
            lblMinPitch,
            dg.buildGBConstraints(
                2,
                0,
                1,
                1));
        this.add(
            txtMinPitch,
            dg.buildGBConstraints(
                3,
                0,
                1,
                1));
        this.add(
            lblMaxPitch,
            dg.buildGBConstraints(
                4,
                0,
                1,
                1));
        this.add(
            txtMaxPitch,
            dg.buildGBConstraints(
                5,
                0,
                1,
                1));
        this.add(
            lblPitchDistances,
            dg.buildGBConstraints(
                6,
                0,
                1,
                1));
        this.add(
            txtPitchDistances,
            dg.buildGBConstraints(
                7,
                0,
                1,
                1));
    }
}
