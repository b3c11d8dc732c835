/*
 * Edits the settings of a crescendo pattern engine. initComponents builds the fields,
 * setPatternEngineXml copies values from a PatternEngineXml into them, and addPatternEngineToXml
 * writes them back under the same keys. The two ValidRandomTextField panels exchange data with the
 * XML's simple sub-elements, while the plain text fields map to single values. initComponents must
 * run, as the constructor ensures, before any other method, since each one dereferences the fields
 * it creates.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.GridBagLayout;

import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;
import org.drarevex.songwriter.panel.helpers.DesignGui.TEXT_FIELD_SIZE;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextField;

public class CrescendoPatternEnginePanelOld extends SubPatternEnginePanel{
    private DesignGui dg = DesignGui.getInstance();
    private ValidRandomTextField pnlPatternTicks;
    private ValidTextField txtMinVelocity;
    private ValidTextField txtMaxVelocity;
    private ValidTextField txtVelocityExponent;
    private ValidTextField txtPrefixPattern;
    private ValidRandomTextField pnlPattern;
    private ValidTextField txtSuffixPattern;
    public CrescendoPatternEnginePanelOld(SHADE shade)
    {
        super(shade);
        initComponents(shade);
    }
    /**
     * Requires pattern ticks, both velocities and the pattern. The velocity exponent, prefix and
     * suffix are not checked, so they may be left empty.
     */
    public boolean isSet()
    {
        if(this.pnlPatternTicks.isSet() && this.txtMinVelocity.isSet() && this.txtMaxVelocity.isSet() && 
                this.pnlPattern.isSet())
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
        this.pnlPatternTicks.setInvalid();
        this.txtMinVelocity.setInvalid();
        this.txtMaxVelocity.setInvalid();
        this.pnlPattern.setInvalid();
    }
    /**
     * Resets only the four fields that isSet checks; the exponent, prefix and suffix fields keep
     * their state.
     */
    public void setValid()
    {
        this.pnlPatternTicks.setValid();
        this.txtMinVelocity.setValid();
        this.txtMaxVelocity.setValid();
        this.pnlPattern.setValid();
    }
    /**
     * Overwrites every field from its key, then calls revalidate so the layout responds to the new
     * contents. The key names must match those in addPatternEngineToXml for a save and reload to
     * round-trip.
     */
    public void setPatternEngineXml(PatternEngineXml pex)
    {
        this.pnlPatternTicks.setSimpleXml(pex.getSimpleXmlFor("patternTicks"));
        this.txtMinVelocity.setText(pex.getValueFor("minVelocity"));
        this.txtMaxVelocity.setText(pex.getValueFor("maxVelocity"));
        this.txtVelocityExponent.setText(pex.getValueFor("velocityExponent"));
        this.txtPrefixPattern.setText(pex.getValueFor("prefixPattern"));
        this.pnlPattern.setSimpleXml(pex.getSimpleXmlFor("pattern"));
        this.txtSuffixPattern.setText(pex.getValueFor("suffixPattern"));
        this.revalidate();
    }
    /**
     * Min velocity, max velocity and exponent are always written, even when blank. Prefix and
     * suffix are written only when StringUtils.isNotBlank holds, so a prefix field holding only
     * spaces leaves no prefixPattern value at all.
     */
    public void addPatternEngineToXml(PatternEngineXml pex)
    {
        this.pnlPatternTicks.addSimpleToXml(pex.getSimpleXmlFor("patternTicks"));
        pex.setValueFor("minVelocity", this.txtMinVelocity.getText());
        pex.setValueFor("maxVelocity", this.txtMaxVelocity.getText());
        pex.setValueFor("velocityExponent", this.txtVelocityExponent.getText());
        if(StringUtils.isNotBlank(this.txtPrefixPattern.getText()))
        {
            pex.setValueFor("prefixPattern", this.txtPrefixPattern.getText());
        }
        this.pnlPattern.addSimpleToXml(pex.getSimpleXmlFor("pattern"));
        if(StringUtils.isNotBlank(this.txtSuffixPattern.getText()))
        {
            pex.setValueFor("suffixPattern", this.txtSuffixPattern.getText());
        }
    }
    /**
     * Labels stay local because no other method reads them. Only the editable fields are kept as
     * members, for the load, save and validation methods.
     */
    private void initComponents(SHADE shade)
    {
        this.setLayout(new GridBagLayout());
        JLabel lblMinVelocity = new JLabel("Min Velocity");
        JLabel lblMaxVelocity = new JLabel("Max Velocity");
        JLabel lblVelocityExponent = new JLabel("Velocity Exponent");
        JLabel lblPrefixPattern = new JLabel("Prefix Pattern");
        JLabel lblSuffixPattern = new JLabel("Suffix Pattern");
        this.pnlPatternTicks = new ValidRandomTextField("Pattern Ticks", shade);
        this.txtMinVelocity = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        this.txtMaxVelocity = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        this.txtVelocityExponent = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        this.txtPrefixPattern = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        this.txtSuffixPattern = dg.buildValidTextField(TEXT_FIELD_SIZE.SMALL);
        this.pnlPattern = new ValidRandomTextField("Pattern", shade);
        this.add(pnlPatternTicks, dg.buildGBConstraints(0, 0, 2, 1));
        this.add(lblMinVelocity, dg.buildGBConstraints(0, 1, 1, 1));
        this.add(txtMinVelocity, dg.buildGBConstraints(1, 1, 1, 1));
        this.add(lblMaxVelocity, dg.buildGBConstraints(2, 1, 1, 1));
        this.add(txtMaxVelocity, dg.buildGBConstraints(3, 1, 1, 1));
        this.add(lblVelocityExponent, dg.buildGBConstraints(0, 2, 1, 1));
        this.add(txtVelocityExponent, dg.buildGBConstraints(1, 2, 1, 1));
        this.add(lblPrefixPattern, dg.buildGBConstraints(0, 3, 1, 1));
        this.add(txtPrefixPattern, dg.buildGBConstraints(1, 3, 1, 1));
        this.add(lblSuffixPattern, dg.buildGBConstraints(2, 3, 1, 1));
        this.add(txtSuffixPattern, dg.buildGBConstraints(3, 3, 1, 1));
        this.add(pnlPattern,dg.buildGBConstraints(0, 4, 2, 1));
    }
}
