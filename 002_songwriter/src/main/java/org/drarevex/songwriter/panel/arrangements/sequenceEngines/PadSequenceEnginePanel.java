/*
 * Edits the settings of one pad sequence engine: an offsets field, a velocity field and four
 * yes/no panels. setSequenceEngineXml copies each value out of a SequenceEngineXml by key.
 * addSequenceEngineToXml writes them back under the same keys, skipping blank text fields and
 * flags left at their default text. The panel also hides every add button for patterns and pattern
 * engines, and reports an activity vector limit of 1 where the base class gives -1.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class PadSequenceEnginePanel extends SequenceEnginePanel implements Validatable
{
	private JTextField txtOffsets;
	
	private BooleanPanel pnlNormalizeChords;
	private BooleanPanel pnlObeyChordSubtype;
	private BooleanPanel pnlObeyChordSections;
	private BooleanPanel pnlRetriggerPitches;
	
	private JTextField txtVelocity;
	
	/**
	 * Constructor
	 */
	public PadSequenceEnginePanel(DesignGui.SHADE shade)
	{
		super();
		this.setBackground(shade.color());
		
		// The widgets are created here, before any call to setSequenceEngineXml can touch them;
		// super.dg is already set because superclass field initialisers run before this
		// constructor body.
		this.initComponents(shade);
	}
	
	@Override
	public boolean isSet()
	{
		// Adds no checks of its own, so the result is whatever the base class reports.
		if (!super.isSet()) return false;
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
	
	@Override
	public int activityVectorLimit()
	{
		return 1;
	}
	
	@Override
	public void setSequenceEngineXml(SequenceEngineXml sequenceEngineXml)
	{
		// Each key read here must match the key written in addSequenceEngineToXml, or a saved
		// value will not load back into its widget.
		super.setSequenceEngineXml(sequenceEngineXml);
		this.txtOffsets.setText(sequenceEngineXml.getValueFor("offsets"));
		this.pnlNormalizeChords.setText(sequenceEngineXml.getValueFor("normalizeChords"));
		this.pnlObeyChordSubtype.setText(sequenceEngineXml.getValueFor("obeyChordSubtype"));
		this.pnlObeyChordSections.setText(sequenceEngineXml.getValueFor("obeyChordSections"));
		this.pnlRetriggerPitches.setText(sequenceEngineXml.getValueFor("retriggerPitches"));
		this.txtVelocity.setText(sequenceEngineXml.getValueFor("velocity"));
	}
	
	@Override
	public void addSequenceEngineToXml(SequenceEngineXml sequenceEngineXml)
	{
		super.addSequenceEngineToXml(sequenceEngineXml);
		if (StringUtils.isNotBlank(this.txtOffsets.getText())) sequenceEngineXml.setValueFor("offsets", this.txtOffsets.getText());
		// A flag is stored only when its text differs from the default, so a panel reading "false"
		// leaves no normalizeChords entry in the document; the next two flags follow the same
		// rule.
		if (! "false".equals(this.pnlNormalizeChords.getText())) sequenceEngineXml.setValueFor("normalizeChords", this.pnlNormalizeChords.getText());
		if (! "false".equals(this.pnlObeyChordSubtype.getText())) sequenceEngineXml.setValueFor("obeyChordSubtype", this.pnlObeyChordSubtype.getText());
		if (! "false".equals(this.pnlObeyChordSections.getText())) sequenceEngineXml.setValueFor("obeyChordSections", this.pnlObeyChordSections.getText());
		if (! "true".equals(this.pnlRetriggerPitches.getText()))
		{ // Default is "true"
			sequenceEngineXml.setValueFor("retriggerPitches", this.pnlRetriggerPitches.getText());
		}
		if (StringUtils.isNotBlank(this.txtVelocity.getText())) sequenceEngineXml.setValueFor("velocity", this.txtVelocity.getText());
	}
	
	@Override
	public void setButtonsNeeded(JButton btnAddPatternEngs, JButton btnAddPatternEng,JButton btnAddPattern, JButton btnAddCondPattern)
	{
		// A pad engine takes no pattern parts, so all four buttons are hidden, and
		// keepPatternButtons below returns false to match.
		btnAddPatternEngs.setVisible(false);
		btnAddPatternEng.setVisible(false);
		btnAddPattern.setVisible(false);
		btnAddCondPattern.setVisible(false);
	}
	
	@Override
	public boolean keepPatternButtons()
	{
		return false;
	}

	private void initComponents(DesignGui.SHADE shade)
	{
		this.setLayout(new GridBagLayout());
		JLabel lblOffsets = new JLabel("Offsets");
		JLabel lblVelocity = new JLabel("Velocity");
		this.txtOffsets = super.dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		this.pnlNormalizeChords = new BooleanPanel("Normalize Chords",BooleanPanel.LAYOUT.HORIZONTAL,shade);
		this.pnlObeyChordSubtype = new BooleanPanel("Obey Chord Subtype",BooleanPanel.LAYOUT.HORIZONTAL, shade);
		this.pnlObeyChordSections = new BooleanPanel("Obey Chord Sections",BooleanPanel.LAYOUT.HORIZONTAL, shade);
		// Unlike the three horizontal flag panels, the retrigger panel is laid out vertically and
		// takes an extra true argument.
		this.pnlRetriggerPitches = new BooleanPanel("Retrigger Pitches",BooleanPanel.LAYOUT.VERTICAL, shade, true);
		this.txtVelocity = super.dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		// The constraint arguments put offsets, velocity and the retrigger panel on one row and
		// the other three flags on the row below.
		this.add(lblOffsets, super.dg.buildGBConstraints(0, 0, 1, 1));
		this.add(this.txtOffsets, super.dg.buildGBConstraints(1, 0, 1, 1));
		this.add(lblVelocity, super.dg.buildGBConstraints(2, 0, 1, 1));
		this.add(this.txtVelocity, super.dg.buildGBConstraints(3, 0, 1, 1));
		this.add(this.pnlRetriggerPitches, super.dg.buildGBConstraints(4, 0, 1, 1));
		this.add(this.pnlNormalizeChords, super.dg.buildGBConstraints(0, 1, 4, 1));
		this.add(this.pnlObeyChordSubtype, super.dg.buildGBConstraints(4, 1, 2, 1));
		this.add(this.pnlObeyChordSections, super.dg.buildGBConstraints(6, 1, 1, 1));

	}
}
