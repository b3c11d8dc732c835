/*
 * Edits one pattern: a pitch text field plus an untitled PatternEngineGenericPanel for its engine,
 * both filled from and written back to a PatternXml. The pitch is kept under the "pitch" value and
 * the engine goes through px.getPatternEngine(). Loading and saving handle these two parts in the
 * same order.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.drarevex.songwriter.document.arrangements.PatternXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class PatternPanel extends JPanel implements Validatable {
    
    private DesignGui dg = DesignGui.getInstance();
    private PatternEngineGenericPanel pnlPatternEngine;    
    private JTextField txtPitch;

    public PatternPanel(DesignGui.SHADE shade, int index) {
        this.setBackground(shade.color());
        // Index 0 and no title, so the embedded engine shows no heading or border of its own.
        pnlPatternEngine = new PatternEngineGenericPanel(shade, 0, false);
        initComponents(index);
    }
    
    /**
     * Always true, and the valid and invalid hooks are empty, so this panel never blocks or flags
     * validation, whatever the pitch or engine hold.
     */
    public boolean isSet() {
        return true;
    }

    @Override
    public void setInvalid() {
        //do nothing
    }

    @Override
    public void setValid() {
        // do nothing
    }
    
    public void setPatternXml(PatternXml px){
        txtPitch.setText(px.getValueFor("pitch"));
        pnlPatternEngine.setPatternEngineXml(px.getPatternEngine());
    }
    
    public void addPatternToXml(PatternXml px){
        // Stores the raw text as typed, an empty field included, with no number check.
        px.setValueFor("pitch", txtPitch.getText());
        pnlPatternEngine.addPatternEngineToXml(px.getPatternEngine());
    }
    
    private void initComponents(int index){
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
        JLabel lblTitle = dg.buildHeading("Pattern " + index + " ");
        JLabel lblPitch = new JLabel("Pitch");
        txtPitch = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        this.add(lblTitle,dg.buildGBConstraints(0, 0,1,1));
        this.add(lblPitch,dg.buildGBConstraints(0, 1,1,1));
        this.add(txtPitch,dg.buildGBConstraints(1, 1,1,1));
        this.add(pnlPatternEngine,dg.buildGBConstraints(0, 2,2,1,1,0));
    }
    
}
