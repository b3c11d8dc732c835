/*
 * Base panel for a sequence engine with no settings of its own: it reads and writes nothing to the
 * XML, shows every add button, keeps the pattern buttons, needs no pattern parts and gives an
 * activity vector limit of -1. The factory returns it for unknown engine names, and subclasses
 * override only what differs.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class SequenceEnginePanel extends JPanel implements Validatable
{
	/**
	 * Shared DesignGui instance that subclasses use to build their fields and grid constraints.
	 */
	protected DesignGui dg = DesignGui.getInstance();
	
	public SequenceEnginePanel()
	{
		super();
	}

	@Override
	public boolean isSet()
	{
		return true;
	}

	@Override
	public void setInvalid()
	{
	}

	@Override
	public void setValid()
	{
	}
	
	public void addSequenceEngineToXml(SequenceEngineXml sequenceEngineXml)
	{
		// Do nothing
	}
	
	public void setSequenceEngineXml(SequenceEngineXml sequenceEngineXml)
	{
		// Do nothing
	}
	
	public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng,JButton btnAddPattern, JButton btnAddCondPattern)
	{
		btnAddPatternEngs.setVisible(true);
		btnAddPatternEng.setVisible(true);
		btnAddPattern.setVisible(true);
		btnAddCondPattern.setVisible(true);
	}
	
	public boolean keepPatternButtons()
	{
		return true;
	}

	public boolean needPatternEngine()
	{
		return false;
	}

	public boolean needPatternEngines()
	{
		return false;
	}

	public boolean needPattern()
	{
		return false;
	}

	public boolean needConditionalPattern()
	{
		return false;
	}
	
	public int activityVectorLimit()
	{
		return -1;
	}
}
