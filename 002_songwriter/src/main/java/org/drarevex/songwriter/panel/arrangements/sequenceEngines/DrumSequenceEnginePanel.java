/*
 * Adds no fields of its own to SequenceEnginePanel: setButtonsNeeded shows only the add-pattern
 * and add-conditional-pattern buttons, and needPattern returns true.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

public class DrumSequenceEnginePanel
    extends SequenceEnginePanel {

    public DrumSequenceEnginePanel() {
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
            false);
        btnAddPattern.setVisible(
            true);
        btnAddCondPattern.setVisible(
            true);
    }

    public boolean needPattern() {
        return true;
    }
}
