/*
 * Adds no fields of its own to SequenceEnginePanel. setButtonsNeeded shows only the button for
 * adding several pattern engines and needPatternEngines returns true, the same setup as the
 * arpeggio panel without its boolean options.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

public class MultiPatternSequenceEnginePanel
    extends SequenceEnginePanel {

    public MultiPatternSequenceEnginePanel() {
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
        return true;
    }
}
