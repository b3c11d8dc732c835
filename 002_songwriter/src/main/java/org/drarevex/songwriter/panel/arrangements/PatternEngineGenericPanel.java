/*
 * Edits one pattern engine whose class has no dedicated panel. It shows a class picker filled from
 * PatternEngineFactory and, below it, a sub-panel the factory builds for the picked class.
 * setSelection swaps that sub-panel when a class is chosen. Loading, saving and validity go to the
 * picker first and then to the sub-panel when one exists, so a null sub-panel only narrows what is
 * handled.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.arrangements.patternEngines.BasePatternEnginePanel;
import org.drarevex.songwriter.panel.arrangements.patternEngines.PatternEngineFactory;
import org.drarevex.songwriter.panel.arrangements.patternEngines.SubPatternEnginePanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class PatternEngineGenericPanel extends BasePatternEnginePanel implements Validatable {

    private SelectionPanel pnlPatternEngine;
    /**
     * Built by getPatternEngineOld for the chosen class; it is null until a class is chosen, or
     * when the factory returns no panel for that class.
     */
    private SubPatternEnginePanel pnlCurrentPatternClass;

    public PatternEngineGenericPanel(DesignGui.SHADE shade, int index, boolean includeTitle) {
        super(shade, "Pattern Engine " + index);
        initComponents(includeTitle);
    }

    @Override
    public void activatePanel() {
        // do nothing
    }

    public void changeInstrument(String newInstrument) {
        // do nothing
    }

    @Override
    public void deactivatePanel() {
        // do nothing
    }

    /**
     * Complete only when a class is picked and a sub-panel for it exists and is itself complete; a
     * class without a sub-panel counts as unset.
     */
    @Override
    public boolean isSet() {
        if (pnlPatternEngine.isSet() == false) {
            return false;
        }
        if (pnlCurrentPatternClass == null){
            return false;
        }
        return pnlCurrentPatternClass.isSet();
    }

    @Override
    public void setValid() {
        pnlPatternEngine.setValid();
        if (pnlCurrentPatternClass != null) {
            pnlCurrentPatternClass.setValid();
        }
    }

    @Override
    public void setInvalid() {
        pnlPatternEngine.setInvalid();
        if (pnlCurrentPatternClass != null) {
            pnlCurrentPatternClass.setInvalid();
        }
        this.revalidate();
    }

    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // The class name goes into the picker; the sub-panel, if one exists, reads the rest of the
        // same element.
        pnlPatternEngine.setText(pex.getClassValue());
        if (pnlCurrentPatternClass != null) {
            pnlCurrentPatternClass.setPatternEngineXml(pex);
        }
    }

    @Override
    public void addPatternEngineToXml(PatternEngineXml pex) {
        // The picker's text becomes the class value even when it is empty; the remaining fields
        // come from the sub-panel, if any.
        pex.setClassValue(pnlPatternEngine.getText());
        if (pnlCurrentPatternClass != null) {
            pnlCurrentPatternClass.addPatternEngineToXml(pex);
        }
    }

    @Override
    public void setSelection(String text) {
        // The old sub-panel is detached before the factory call, so switching to a class with no
        // sub-panel leaves only the picker.
        if (pnlCurrentPatternClass != null) {
            this.remove(pnlCurrentPatternClass);
            pnlCurrentPatternClass = null;
        }
        pnlCurrentPatternClass = PatternEngineFactory.getPatternEngineOld(text, shade);
        if (pnlCurrentPatternClass != null) {
            // Row 2 across four columns puts the sub-panel under the picker, which sits in row 1.
            this.add(pnlCurrentPatternClass, dg.buildGBConstraints(0, 2, 4, 1));
            this.revalidate();
        }
    }

    /**
     * Overrides the Swing component name with patternEngineName from the base class;
     * PatternEnginesPanel shows this text as the list entry for a fallback panel.
     */
    @Override
    public String getName() {
        return patternEngineName;
    }

    private void initComponents(boolean includeTitle) {
        JLabel lblTitle = dg.buildHeading(patternEngineName);

        // This panel is passed as the picker's listener, and setSelection is the method it
        // implements to react to a chosen class.
        pnlPatternEngine = new SelectionPanel(shade, "Class", PatternEngineFactory.getPatternEngines(), this, true);

        // Without a title, as when embedded in PatternPanel, row 0 stays empty and no top border
        // is drawn.
        if (includeTitle) {
            this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
            this.add(lblTitle, dg.buildGBConstraints(0, 0, 4, 1));
        }
        this.add(pnlPatternEngine, dg.buildGBConstraints(0, 1, 3, 1, 1, 0));
    }
}
