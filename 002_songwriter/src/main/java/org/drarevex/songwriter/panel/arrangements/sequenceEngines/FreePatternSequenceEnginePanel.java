/*
 * Adds no fields of its own to SequenceEnginePanel. setButtonsNeeded shows only the single
 * pattern-engine button and needPatternEngine returns true, the same setup as the chord and melody
 * panels without their extra fields.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

public class FreePatternSequenceEnginePanel
    extends SequenceEnginePanel {

    public FreePatternSequenceEnginePanel() {
        super();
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
}
