/*
 * Edit panel for the settings of a random pattern engine: it shows one input per setting and moves
 * values between those inputs and a PatternEngineXml under fixed keys. setPatternEngineXml fills
 * every input from the XML and addPatternEngineToXml writes them back under the same keys, with
 * the pattern string exchanged as a nested SimpleXml rather than a plain value. isSet and the
 * valid and invalid marks cover only some of the inputs, so the rest can stay blank without
 * failing the check. All inputs are built in the constructor, so loading and saving work at any
 * point after construction.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.GridBagLayout;

import javax.swing.JLabel;

import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextArea;
import org.drarevex.songwriter.panel.helpers.ValidTextField;

public class RandomPatternEnginePanelOld extends SubPatternEnginePanel{
    /**
     * Holds the unique-pattern-parts flag as text; addPatternEngineToXml compares that text with
     * "false" rather than reading a boolean.
     */
    private BooleanPanel boolUniquePatternParts;
    private ValidTextField txtPatternTicks;
    /**
     * Unlike the other inputs, the pattern string is exchanged with the XML as a SimpleXml
     * element, not as a single text value.
     */
    private ValidRandomTextArea pnlPatternString;
    private ValidTextField txtNoteProbability;
    private ValidTextField txtLegatoProbability;
    private ValidTextField txtMinVelocity;
    private ValidTextField txtMaxVelocity;
    private ValidTextField txtMinActiveTicks;
    private ValidTextField txtMaxActiveTicks;
    private ValidTextField txtOffsets;
    private ValidTextField txtNoteLengths;
    private ValidTextField txtPauseLengths;
    private ValidTextField txtPitchVelocityCorrelation;
    private ValidTextField txtVelocityExponent;
    
    public RandomPatternEnginePanelOld(DesignGui.SHADE shade){
        super(shade);
        // The shade is passed on because the boolean panel and the pattern string area are built
        // with it directly.
        initComponents(shade);
    }

    @Override
    public boolean isSet() {
        // The panel counts as set only when these six inputs are filled; the active-tick range,
        // offsets, note and pause lengths, pitch-velocity correlation, velocity exponent and the
        // unique flag are not checked, so leaving them blank still passes.
        if (txtPatternTicks.isSet()
                && pnlPatternString.isSet()
                && txtNoteProbability.isSet()
                && txtLegatoProbability.isSet()
                && txtMinVelocity.isSet()
                && txtMaxVelocity.isSet()){
            return true;
        }
        
        return false;
    }

    @Override
    public void setInvalid() {
        if (isSet()){
            setValid();
        }
        // Only pattern ticks, note probability and legato probability receive an invalid mark
        // here; the velocity fields and the pattern string, though checked by isSet, keep their
        // current look.
        txtPatternTicks.setInvalid();
        txtNoteProbability.setInvalid();
        txtLegatoProbability.setInvalid();
    }

    @Override
    public void setValid() {
        // Clears the same three marks that setInvalid sets.
        txtPatternTicks.setValid();
        txtNoteProbability.setValid();
        txtLegatoProbability.setValid();
    }
    
    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // Each input is filled from the key it is written back to in addPatternEngineToXml;
        // keeping both key lists identical is what lets a saved engine load back into the same
        // fields.
        boolUniquePatternParts.setText(pex.getValueFor("uniquePatternParts"));
        txtPatternTicks.setText(pex.getValueFor("patternTicks"));
        pnlPatternString.setSimpleXml(pex.getSimpleXmlFor("patternString"));
        txtNoteProbability.setText(pex.getValueFor("noteProbability"));
        txtLegatoProbability.setText(pex.getValueFor("legatoProbability"));
        txtMinVelocity.setText(pex.getValueFor("minVelocity"));
        txtMaxVelocity.setText(pex.getValueFor("maxVelocity"));
        txtMinActiveTicks.setText(pex.getValueFor("minActiveTicks"));
        txtMaxActiveTicks.setText(pex.getValueFor("maxActiveTicks"));
        txtOffsets.setText(pex.getValueFor("offsets"));
        txtNoteLengths.setText(pex.getValueFor("noteLengths"));
        txtPauseLengths.setText(pex.getValueFor("pauseLengths"));
        txtPitchVelocityCorrelation.setText(pex.getValueFor("pitchVelocityCorrelation"));
        txtVelocityExponent.setText(pex.getValueFor("velocityExponent"));
        // Lays the panel out again after the bulk text changes.
        revalidate();
    }

    @Override
    public void addPatternEngineToXml(PatternEngineXml pex) {
        // The flag is written only when its text differs from "false", so a cleared flag leaves
        // the key out of the XML; any other text, empty included, is written.
        if (!"false".equals(boolUniquePatternParts.getText()))
            pex.setValueFor("uniquePatternParts", boolUniquePatternParts.getText());
        // Every other value is written as it stands, empty text included, without consulting
        // isSet.
        pex.setValueFor("patternTicks", txtPatternTicks.getText());
        // The pattern string area writes into the sub-element fetched for "patternString" instead
        // of a value being set on pex.
        pnlPatternString.addSimpleToXml(pex.getSimpleXmlFor("patternString"));
        pex.setValueFor("noteProbability", txtNoteProbability.getText());
        pex.setValueFor("legatoProbability", txtLegatoProbability.getText());
        pex.setValueFor("minVelocity", txtMinVelocity.getText());
        pex.setValueFor("maxVelocity", txtMaxVelocity.getText());
        pex.setValueFor("minActiveTicks", txtMinActiveTicks.getText());
        pex.setValueFor("maxActiveTicks", txtMaxActiveTicks.getText());
        pex.setValueFor("offsets", txtOffsets.getText());
        pex.setValueFor("noteLengths", txtNoteLengths.getText());
        pex.setValueFor("pauseLengths", txtPauseLengths.getText());
        pex.setValueFor("pitchVelocityCorrelation", txtPitchVelocityCorrelation.getText());
        pex.setValueFor("velocityExponent", txtVelocityExponent.getText());
    }
    
    private void initComponents(DesignGui.SHADE shade){
        // Inputs sit in a grid whose first two constraint arguments step across positions 0 to 3
        // and down rows 0 to 8, each label placed just left of its field.
        setLayout(new GridBagLayout());
        
        boolUniquePatternParts = new BooleanPanel("Unique Pattern Parts", BooleanPanel.LAYOUT.HORIZONTAL, shade);
        
        JLabel lblPatternTicks = new JLabel("Pattern Ticks");
        JLabel lblNoteProbability = new JLabel("Note Probability");
        JLabel lblLegatoProbability = new JLabel("Legato Probability");
        JLabel lblMinVelocity = new JLabel("Min Velocity");
        JLabel lblMaxVelocity = new JLabel("Max Velocity");
        JLabel lblMinActiveTicks = new JLabel("Min Active Ticks");
        JLabel lblMaxActiveTicks = new JLabel("Max Active Ticks");
        JLabel lblOffsets = new JLabel("Offsets");
        JLabel lblNoteLengths = new JLabel("Note Lengths");
        JLabel lblPauseLengths = new JLabel("Pause Lengths");
        JLabel lblPitchVelocityCorrelation = new JLabel("Pitch Velocity Correlation");
        JLabel lblVelocityExponent = new JLabel("Velocity Exponent");
        
        // Most settings use SMALL fields; offsets, note lengths and pause lengths use MEDIUM ones.
        txtPatternTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        pnlPatternString = new ValidRandomTextArea("Pattern String", shade, 2, 35);
        txtNoteProbability = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtLegatoProbability = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMaxVelocity = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinActiveTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMaxActiveTicks = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtOffsets = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
        txtNoteLengths = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
        txtPauseLengths = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
        txtPitchVelocityCorrelation = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtVelocityExponent = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        
        // The flag takes two columns of a row of its own.
        add(boolUniquePatternParts, dg.buildGBConstraints(0, 0, 2, 1)); 
        // The pattern string area shares row 1 with pattern ticks and takes the two right-hand
        // columns.
        add(lblPatternTicks, dg.buildGBConstraints(0, 1, 1, 1)); add(txtPatternTicks, dg.buildGBConstraints(1, 1, 1, 1)); add(pnlPatternString, dg.buildGBConstraints(2, 1, 2, 1)); 
        add(lblNoteProbability, dg.buildGBConstraints(0, 2, 1, 1)); add(txtNoteProbability, dg.buildGBConstraints(1, 2, 1, 1)); add(lblLegatoProbability, dg.buildGBConstraints(2, 2, 1, 1)); add(txtLegatoProbability, dg.buildGBConstraints(3, 2, 1, 1));
        add(lblMinVelocity, dg.buildGBConstraints(0, 3, 1, 1)); add(txtMinVelocity, dg.buildGBConstraints(1, 3, 1, 1)); add(lblMaxVelocity, dg.buildGBConstraints(2, 3, 1, 1)); add(txtMaxVelocity, dg.buildGBConstraints(3, 3, 1, 1)); 
        add(lblMinActiveTicks, dg.buildGBConstraints(0, 4, 1, 1)); add(txtMinActiveTicks, dg.buildGBConstraints(1, 4, 1, 1)); add(lblMaxActiveTicks, dg.buildGBConstraints(2, 4, 1, 1)); add(txtMaxActiveTicks, dg.buildGBConstraints(3, 4, 1, 1));
        // The offsets, note-length and pause-length fields each take two columns of their row.
        add(lblOffsets, dg.buildGBConstraints(0, 5, 1, 1)); add(txtOffsets, dg.buildGBConstraints(1, 5, 2, 1)); 
        add(lblNoteLengths, dg.buildGBConstraints(0, 6, 1, 1)); add(txtNoteLengths, dg.buildGBConstraints(1, 6, 2, 1));
        add(lblPauseLengths, dg.buildGBConstraints(0, 7, 1, 1)); add(txtPauseLengths, dg.buildGBConstraints(1, 7, 2, 1));
        add(lblPitchVelocityCorrelation, dg.buildGBConstraints(0, 8, 1, 1)); add(txtPitchVelocityCorrelation, dg.buildGBConstraints(1, 8, 1, 1));
        add(lblVelocityExponent, dg.buildGBConstraints(2, 8, 1, 1)); add(txtVelocityExponent, dg.buildGBConstraints(3, 8, 1, 1));
    }
}
