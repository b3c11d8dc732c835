/*
 * Adds no fields of its own to SequenceEnginePanel. setButtonsNeeded shows only the button for
 * adding several pattern engines, while needPatternEngines returns false; the multi-pattern panel
 * shows the same button but returns true.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

public class FreeMultiPatternSequenceEnginePanel
    extends SequenceEnginePanel {

    public FreeMultiPatternSequenceEnginePanel() {
        super();
    }

    @Override
    public void setButtonsNeeded(
        JButton btnAddPatternEngs,
        JButton btnAddPatternEng,
        JButton btnAddPattern,
        JButton btnAddCondPattern) {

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
        return false;
    }
}
