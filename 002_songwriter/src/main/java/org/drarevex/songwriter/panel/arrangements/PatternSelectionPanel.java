/*
 * A placeholder list entry that holds only a class picker filled from PatternEngineFactory. It
 * keeps no choice of its own: setSelection hands the picked text straight to the PatternSelected
 * callback. PatternEnginesPanel uses that callback to replace this entry with the real engine
 * panel.
 */
package org.drarevex.songwriter.panel.arrangements;

import org.drarevex.songwriter.panel.arrangements.patternEngines.PatternEngineFactory;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.SelectionPanelListener;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;

public class PatternSelectionPanel extends PanelDisplayed implements SelectionPanelListener {

    private DesignGui.SHADE shade;
    private SelectionPanel pnlPatternEngine;
    private PatternSelected patternSelected;

    public PatternSelectionPanel(DesignGui.SHADE shade, PatternSelected patternSelected) {
        this.shade = shade;
        this.patternSelected = patternSelected;
        initComponents();
    }

    @Override
    public void activatePanel() {
        // do nothing
    }

    @Override
    public void deactivatePanel() {
        // do nothing
    }

    @Override
    public void setSelection(String text) {
        patternSelected.selectedPattern(text);
    }
    
    private void initComponents() {
        // This panel is passed as the picker's listener, and setSelection is the method it
        // implements to receive the chosen class.
        pnlPatternEngine = new SelectionPanel(shade, "Class", PatternEngineFactory.getPatternEngines(), this, false);
        this.add(pnlPatternEngine);
    }

}
