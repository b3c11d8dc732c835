/*
 * Abstract base for pattern-engine editing panels. The constructor sets a shade-coloured
 * background, a GridBagLayout and an empty validation label. Subclasses load values from a
 * PatternEngineXml through setPatternEngineXml and write them back through addPatternEngineToXml.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.GridBagLayout;

import javax.swing.JLabel;

import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;
import org.drarevex.songwriter.panel.helpers.IsValid;
import org.drarevex.songwriter.panel.helpers.SelectionPanelListener;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;

public abstract class BasePatternEnginePanel extends PanelDisplayed implements IsValid, SelectionPanelListener
{
    protected DesignGui dg = DesignGui.getInstance();
    protected SHADE shade;
    protected String patternEngineName;
    protected JLabel lblValidate;
    /**
     * Stays null until setInstrument is called, because the constructor never assigns it.
     */
    protected String instrument;
    
    public BasePatternEnginePanel(SHADE shade, String label)
    {
        this.shade = shade;
        this.patternEngineName = label;
        this.setBackground(shade.color());
        this.setLayout( new GridBagLayout() );
        this.lblValidate = new JLabel("");
    }
    /**
     * Subclasses write their current field values into the given PatternEngineXml.
     */
    public abstract void addPatternEngineToXml(PatternEngineXml pex);
    public void setInstrument(String newInstrument)
    {
        this.instrument = newInstrument;
    }
    public abstract void setPatternEngineXml(PatternEngineXml pex);
}
