/*
 * Shows one numbered chord random table, a heading such as "Chord Random Table 2" over a plain
 * text field. The value accessors pass the text straight through, and unlike ChordPatternPanel
 * this class does no validation.
 */
package org.drarevex.songwriter.panel.harmonies;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.drarevex.songwriter.panel.helpers.DesignGui;

public class ChordRandomTablePanel extends JPanel
{
	private JTextField txtValue;

	/**
	 * Constructor
	 * 
	 * @param shade
	 * @param tableNumber
	 */
	public ChordRandomTablePanel(DesignGui.SHADE shade, int tableNumber)
	{
		super();
		this.setBackground(shade.color());
		this.initComponents(tableNumber);
	}

	public void setValue(String value)
	{
		this.txtValue.setText(value);
	}

	public String getValue()
	{
		return this.txtValue.getText();
	}

	private void initComponents(int tableNumber)
	{
		DesignGui dg = DesignGui.getInstance();
		this.setLayout(new GridBagLayout());
		JLabel lblTitle = dg.buildHeading("Chord Random Table " + tableNumber);
		// A plain JTextField, not a ValidTextField, so nothing here can mark the entry invalid.
		this.txtValue = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.LARGE);
		this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
		this.add(this.txtValue, dg.buildGBConstraints(0, 1, 1, 1));
	}
}
