/*
 * Base for pattern engine sub-panels that turns every hook into a no-op and reports isSet as
 * false, so subclasses override only what they use. It passes an empty label to
 * BasePatternEnginePanel and adds the Validatable contract.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class SubPatternEnginePanel extends BasePatternEnginePanel implements Validatable{
    public SubPatternEnginePanel(DesignGui.SHADE shade) {
        super(shade, "");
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

    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // do nothing
    }

    @Override
    public void addPatternEngineToXml(PatternEngineXml pex) {
        // do nothing
    }

    @Override
    public boolean isSet() {
        // Stays false unless a subclass overrides it, so a plain instance never counts as
        // complete.
        return false;
    }

    @Override
    public void setInvalid() {
        // do nothing
    }

    @Override
    public void setValid() {
        // do nothing
    }

    @Override
    public void setSelection(String text) {
        // do nothing
    }
    
}
