/*
 * Edits one numbered chord pattern: a validated text field for the pattern value and a yes/no
 * panel for minimizing chord distance, stacked under a heading such as "Chord Pattern 3". Callers
 * fill and read both through the value and min-chord-distance accessors.
 */
package org.drarevex.songwriter.panel.harmonies;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class ChordPatternPanel extends JPanel implements Validatable
{
	private ValidTextField txtValue;
	private BooleanPanel pnlMinChordDistance;
	
	/**
	 * Constructor
	 * 
	 * @param shade
	 */
	public ChordPatternPanel(DesignGui.SHADE shade, int patternNumber)
	{
		super();
		this.setBackground(shade.color());
		this.initComponents(patternNumber,shade);
	}

	@Override
	public boolean isSet()
	{
		// Only the text field decides whether the pattern counts as set; the minimize panel plays
		// no part here.
		if (! this.txtValue.isSet()) return false;
		return true;
	}

	@Override
	public void setInvalid()
	{
		// The text field is marked only when its own isSet fails, while the minimize panel is
		// marked on every call; setValid below clears both.
		if (! this.txtValue.isSet()) this.txtValue.setInvalid();
		this.pnlMinChordDistance.setInvalid();
	}

	@Override
	public void setValid()
	{
		this.txtValue.setValid();
		this.pnlMinChordDistance.setValid();
	}
	
	public void setValue(String value)
	{
		this.txtValue.setText(value);
	}
	
	public String getValue()
	{
		return this.txtValue.getText();
	}
	
	public void setMinChordDistance(String minChordDist)
	{
		this.pnlMinChordDistance.setText(minChordDist);
	}
	
	public String getMinChordDistance()
	{
		return this.pnlMinChordDistance.getText();
	}
	
	public boolean isMinChordDistanceSet()
	{
		// Lets callers check the minimize panel separately, since isSet above does not look at it.
		return this.pnlMinChordDistance.isSet();
	}
	
	private void initComponents(int patternNumber, DesignGui.SHADE shade)
	{
		DesignGui dg = DesignGui.getInstance();
		this.setLayout(new GridBagLayout());
		JLabel lblTitle = dg.buildHeading("Chord Pattern "+patternNumber);
		this.txtValue = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.X_LARGE);
		this.pnlMinChordDistance = new BooleanPanel("Minimize Chord Distance",BooleanPanel.LAYOUT.HORIZONTAL,shade);
		this.add(lblTitle,dg.buildGBConstraints(0,0, 1, 1));
		this.add(this.txtValue,dg.buildGBConstraints(0,1, 1, 1));
		this.add(this.pnlMinChordDistance,dg.buildGBConstraints(0, 2,1, 1));		
	}
}
