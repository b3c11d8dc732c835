/*
 * Pattern engine panel: of the four add buttons it shows only the single pattern-engine one, and
 * it reports that it needs a pattern engine.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;

public class PatternSequenceEnginePanel extends SequenceEnginePanel
{
	@Override
	public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng, JButton btnAddPattern, JButton btnAddCondPattern)
	{
		btnAddPatternEngs.setVisible(false);
		btnAddPatternEng.setVisible(true);
		btnAddPattern.setVisible(false);
		btnAddCondPattern.setVisible(false);		
	}
	
	@Override
	public boolean needPatternEngine()
	{
		return true;
	}
}
