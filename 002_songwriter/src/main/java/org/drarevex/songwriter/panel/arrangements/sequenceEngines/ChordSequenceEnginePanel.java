/*
 * Edits the offsets value of a chord sequence engine in one validated text field, next to the
 * common SequenceEnginePanel fields. Loading copies the offsets entry from the XML after the base
 * class loads its own, and saving writes it back only when the field is set. isSet requires both
 * the base fields and the offsets field. Validity marks go only to the offsets field, and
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
import org.drarevex.songwriter.panel.helpers.Validatable;

public class ChordSequenceEnginePanel
    extends SequenceEnginePanel
    implements Validatable {

    private ValidTextField txtOffsets;

    public ChordSequenceEnginePanel(
        DesignGui.SHADE shade) {

        this.setBackground(
            shade.color());
        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        if (super.isSet() && txtOffsets.isSet()) return true;
        return false;
    }

    @Override
    public void setInvalid() {
        // Only the offsets field carries a validity mark; the base fields are not touched here.
        txtOffsets.setInvalid();
    }

    @Override
    public void setValid() {
        txtOffsets.setValid();
    }

    public void setSequenceEngineXml(
        SequenceEngineXml sequenceEngineXml) {

        super.setSequenceEngineXml(
            sequenceEngineXml);
        txtOffsets.setText(
            sequenceEngineXml.getValueFor(
                "offsets"));
    }

    public void addSequenceEngineToXml(
        SequenceEngineXml sequenceEngineXml) {

        super.addSequenceEngineToXml(
            sequenceEngineXml);
        // When the field is not set, the offsets key is left out of the XML entirely.
        if (txtOffsets.isSet()) {
            sequenceEngineXml.setValueFor(
                "offsets",
                txtOffsets.getText());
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

    private void initComponents(
        DesignGui.SHADE shade) {

        this.setLayout(
            new GridBagLayout());

        JLabel lblOffsets = new JLabel(
            "Offsets");

        // Built with only a size, unlike the melody panel's fields, which also pass a default text
        // and a value type.
        txtOffsets = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

        this.add(
            lblOffsets,
            dg.buildGBConstraints(
                0,
                0,
                1,
                1));
        this.add(
            txtOffsets,
            dg.buildGBConstraints(
                1,
                0,
                1,
                1));
    }
}
