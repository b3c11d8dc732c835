/*
 * Edits a random-fragment pattern engine: a unique-parts flag, pattern ticks, a pattern string and
 * a growable list of pattern rows, each with an optional group. setPatternEngineXml fills the
 * fixed fields and adds one row per PatternGroupXml, and the Add button adds empty rows through
 * addPatternGroup. addPatternEngineToXml turns every row back into a pattern entry. The
 * patternGroup and patternValue lists hold each row's two fields at the same index and grow
 * together, which the save loop relies on.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.document.arrangements.PatternGroupXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;
import org.drarevex.songwriter.panel.helpers.DesignGui.TEXT_FIELD_SIZE;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextArea;
import org.drarevex.songwriter.panel.helpers.ValidTextArea;
import org.drarevex.songwriter.panel.helpers.ValidTextField;

public class RandomFragmentPatternEnginePanelOld extends SubPatternEnginePanel {
    /**
     * Parallel to patternValue: index i in both lists is row i of pnlPatGrp.
     */
    private List<JTextField> patternGroup = new ArrayList<JTextField>();
    private List<ValidTextArea> patternValue = new ArrayList<ValidTextArea>();
    private int columns = 50;
    private BooleanPanel boolUniquePatternParts;
    private ValidTextField txtPatternTicks;
    private ValidRandomTextArea pnlPatternString;
    /**
     * Holds the pattern rows, three cells per row: label, group field, pattern area.
     */
    private JPanel pnlPatGrp = new JPanel(new GridBagLayout());
    public RandomFragmentPatternEnginePanelOld(SHADE shade)
    {
        super(shade);
        // Assigned before initComponents because that method reads shade for the BooleanPanel, the
        // pattern-string panel and the row panel's background.
        this.shade = shade;
        initComponents();
    }
    /**
     * Only pattern ticks and the pattern string are required; the flag and the pattern rows are
     * not checked.
     */
    public boolean isSet()
    {
        if(this.txtPatternTicks.isSet() && this.pnlPatternString.isSet() )
        {
            return true;
        }
        return false;
    }
    public void setInvalid()
    {
        if(this.isSet())
        {
            setValid();
        }
        this.txtPatternTicks.setInvalid();
    }
    public void setValid()
    {
        this.txtPatternTicks.setValid();
    }
    public void setPatternEngineXml(PatternEngineXml pex)
    {
        this.boolUniquePatternParts.setText(pex.getValueFor("uniquePatternParts"));
        this.txtPatternTicks.setText(pex.getValueFor("patternTicks"));
        this.pnlPatternString.setSimpleXml(pex.getSimpleXmlFor("patternString"));
        Iterator<PatternGroupXml> patIter = pex.getPatterns().iterator();
        // i is the row index for each pattern, so XML patterns are placed in their stored order
        // starting from row 0.
        int i =0;
        while(patIter.hasNext())
        {
            PatternGroupXml patGrp = patIter.next();
            JLabel lblGrp = new JLabel("Group");
            JTextField txtGrp = dg.buildJTextField(TEXT_FIELD_SIZE.SMALL);
            ValidTextArea txtPattern = new ValidTextArea(2, columns);
            txtPattern.setText( patGrp.getValue() );
            txtGrp.setText( patGrp.getGroup() );
            this.patternGroup.add(txtGrp);
            this.patternValue.add(txtPattern);
            this.pnlPatGrp.add(lblGrp, dg.buildGBConstraints(0, i, 1, 1) );
            this.pnlPatGrp.add(txtGrp, dg.buildGBConstraints(1, i, 1, 1) );
            this.pnlPatGrp.add(txtPattern, dg.buildGBConstraints(2, i, 1, 1) );
            i++;
        }
        this.revalidate();
    }
    public void addPatternEngineToXml(PatternEngineXml pex)
    {
        // The flag is written unless its text is exactly "false", so the false default is left out
        // of the XML; any other text is written as is.
        if(!"false".equals( this.boolUniquePatternParts.getText() ))
        {
            pex.setValueFor("uniquePatternParts", this.boolUniquePatternParts.getText());
        }
        pex.setValueFor("patternTicks", this.txtPatternTicks.getText());
        this.pnlPatternString.addSimpleToXml( pex.getSimpleXmlFor("patternString"));
        Iterator<JTextField> patternGroupIter = patternGroup.iterator();
        Iterator<ValidTextArea> patternValueIter = patternValue.iterator();
        // The group iterator drives the loop and the value iterator advances in step, which holds
        // because both lists are always added to together. Each row becomes one PatternGroupXml
        // whose value is always set and whose group is set only when not blank; for example, a row
        // with group "   " saves just its pattern.
        while(patternGroupIter.hasNext())
        {
            JTextField txtGrp = patternGroupIter.next();
            ValidTextArea txtPattern = patternValueIter.next();
            PatternGroupXml pgx = pex.addPattern();
            pgx.setValue( txtPattern.getText() );
            if(StringUtils.isNotBlank( txtGrp.getText() ))
            {
                pgx.setGroup( txtGrp.getText() );
            }
        }
    }
    private void addPatternGroup()
    {
        JLabel lblGrp = new JLabel("Group");
        ValidTextArea txtPattern = new ValidTextArea(2, columns);
        JTextField txtGrp = dg.buildJTextField(TEXT_FIELD_SIZE.SMALL);
        // The current row count is the next free row index, consistent with the indices
        // setPatternEngineXml uses: after three loaded patterns at 0 to 2, a new row gets 3.
        int row = patternGroup.size();
        this.pnlPatGrp.add(lblGrp, dg.buildGBConstraints(0, row, 1, 1) );
        this.pnlPatGrp.add(txtGrp, dg.buildGBConstraints(1, row, 1, 1) );
        this.pnlPatGrp.add(txtPattern, dg.buildGBConstraints(2, row, 1, 1) );
        this.patternGroup.add(txtGrp);
        this.patternValue.add(txtPattern);
        this.pnlPatGrp.revalidate();
    }
    private void initComponents()
    {
        this.setLayout(new GridBagLayout());
        boolUniquePatternParts = new BooleanPanel("Unique Pattern Parts",BooleanPanel.LAYOUT.HORIZONTAL,shade);
        JLabel lblPatternTicks = new JLabel("Pattern Ticks");
        JLabel lblPatternGroup = new JLabel("Pattern (Group)");
        JPanel pnlBottom = new JPanel(new GridBagLayout());
        txtPatternTicks = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        pnlPatternString = new ValidRandomTextArea("Pattern String", shade, 2, 36);
        pnlPatGrp.setBackground(shade.color());
        JButton btnAddPattern = new JButton("Add Pattern (Group)");
        // Each click appends one empty row; nothing in this panel removes rows.
        btnAddPattern.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt)
            {
                addPatternGroup();
            }
        });
        this.add(boolUniquePatternParts, dg.buildGBConstraints(0, 0, 2, 1));
        this.add(lblPatternTicks, dg.buildGBConstraints(0, 1, 1, 1));
        this.add(txtPatternTicks, dg.buildGBConstraints(1, 1, 1, 1));
        this.add(pnlPatternString, dg.buildGBConstraints(2, 1, 1, 1));
        pnlBottom.add(btnAddPattern,dg.buildGBConstraints(0, 0, 2, 1));
        pnlBottom.add(lblPatternGroup,dg.buildGBConstraints(0, 1, 1, 1));
        pnlBottom.add(pnlPatGrp,dg.buildGBConstraints(1, 1, 1, 1));
        this.add(pnlBottom,dg.buildGBConstraints(0, 11, 4, 1));
    }
}
