/*
 * Manages a list of pattern engines inside a ListControlPanel and loads them from, and writes them
 * to, PatternEnginesXml. Adding an entry takes two steps. First, the list asks addPanelToList for
 * a placeholder PatternSelectionPanel. When a class is picked, that placeholder calls
 * selectedPattern, which puts in the factory's panel or a PatternEngineGenericPanel fallback. Only
 * resolved engines are kept in patternEngine, and that list drives validation, saving and
 * instrument changes.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dom4j.DocumentHelper;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.document.arrangements.PatternEnginesXml;
import org.drarevex.songwriter.panel.arrangements.patternEngines.BasePatternEnginePanel;
import org.drarevex.songwriter.panel.arrangements.patternEngines.PatternEngineFactory;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.panel.listPanel.ListControlPanel;
import org.drarevex.songwriter.panel.listPanel.ListPanelDisplay;
import org.drarevex.songwriter.panel.listPanel.ListPanelListener;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;

/**
 * List of pattern engine panels, kept in patternEngine. A new list entry starts as a class picker
 * and is replaced by the chosen class's panel, which then joins patternEngine.
 */
public class PatternEnginesPanel extends JPanel implements Validatable, ListPanelListener, PatternSelected {

    /**
     * Toggled by getPatternBackgroundShade so that successive panels alternate shades.
     */
    private boolean patternBackground = true;
    /**
     * Counts engines loaded from XML or added; used as the index of each engine's label.
     */
    private int patternRows = 0;
    private List<BasePatternEnginePanel> patternEngine = new ArrayList<>();
    private DesignGui dg = DesignGui.getInstance();
    private ListControlPanel lstPnlPatternEngines;
    private JLabel lblValidate;
    private PatternSelectionPanel patternSelectionPanel;
    /**
     * Index of the entry most recently added through addPanelToList; selectedPattern builds its label
     * from it.
     */
    private int patternSelection = 0;
    private DesignGui.SHADE shade;
    private String instrument;

    /**
     * initComponents places lstPnlPatternEngines in the grid, so the list control must be built
     * first.
     */
    public PatternEnginesPanel(int index, DesignGui.SHADE shade) {
        lstPnlPatternEngines = new ListControlPanel(0, this, "Pattern Engine", 150, shade);
        initComponents(index);
        this.setBackground(shade.color());
        this.shade = shade;
    }

    /**
     * Needs at least one resolved engine and a true isSet from every engine; a placeholder still
     * waiting for a class is not counted.
     */
    @Override
    public boolean isSet() {
        if (!isThisSet()) {
            return false;
        }
        Iterator<BasePatternEnginePanel> iter = patternEngine.iterator();
        while (iter.hasNext()) {
            if (iter.next().isSet() == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValid() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
    }

    @Override
    public void setInvalid() {
        // A message appears only when no engine exists; an incomplete engine produces no message
        // here.
        if (isThisSet()) {
            setValid();
        } else if (patternEngine.isEmpty()) {
            lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
            lblValidate.setOpaque(true);
            lblValidate.setText("At least one Pattern Engine is required.");
        }
        this.revalidate();
    }

    public void setPatternEnginesXml(PatternEnginesXml patternEnginesXml) {
        // Clears the visible list, then rebuilds each engine from the XML in document order.
        lstPnlPatternEngines.clear();
        Iterator<PatternEngineXml> patEngIter = patternEnginesXml.getPatternEngine().iterator();
        int engineIndex = 0;
        while (patEngIter.hasNext()) {
            PatternEngineXml patEngXml = patEngIter.next();
            // The factory label counts from 0 within this XML. A generic fallback is titled with
            // patternRows instead, which also counts engines loaded or added earlier.
            String label = "Pattern Engine " + engineIndex;
            BasePatternEnginePanel patEngPanel = PatternEngineFactory.getPatternEnginePanel(patEngXml.getClassValue(), shade, label);
            ListPanelDisplay display;
            // A factory panel is listed under the numbered label; a fallback is listed under its
            // own getName.
            if (patEngPanel != null){
                display = new ListPanelDisplay(label, null);
            } else {
                patEngPanel = new PatternEngineGenericPanel(this.getPatternBackgroundShade(), patternRows, true);
                display = new ListPanelDisplay(patEngPanel.getName(), null);
            }
            lstPnlPatternEngines.addPanel(display, patEngPanel);
            patEngPanel.setPatternEngineXml(patEngXml);
            patternRows++;
            patternEngine.add(patEngPanel);
            engineIndex++;
        }
    }

    public void addPatternEnginesToXml(PatternEnginesXml pex) {
        // Writes one new pattern engine element per entry, in list order. Placeholders still
        // awaiting a class are not in patternEngine, so they are not written.
        Iterator<BasePatternEnginePanel> iter = patternEngine.iterator();
        while (iter.hasNext()) {
            BasePatternEnginePanel pnl = iter.next();
            pnl.addPatternEngineToXml(pex.addPatternEngineXml());
        }
    }

    @Override
    public PanelDisplayed addPanelToList(int id) {
        // The placeholder is returned for display but not added to patternEngine, so it counts for
        // neither isSet nor saving until a class is picked.
        patternSelectionPanel = new PatternSelectionPanel(this.getPatternBackgroundShade(), this);
        patternSelection = patternRows;
        return patternSelectionPanel;
    }

    public void setInstrument(String newInstrument) {
        // Kept so that panels created later in selectedPattern receive the same instrument.
        instrument = newInstrument;
        for (BasePatternEnginePanel basePatternEnginePanel : patternEngine) {
            basePatternEnginePanel.setInstrument(newInstrument);
        }
    }

    @Override
    public void removePanelFromList(int id, JPanel panel) {
        // Removes by equality from patternEngine; a placeholder was never in it, so removing one
        // changes nothing here. patternRows is not lowered: after engines 0 and 1 are added and 1
        // is removed, the next new entry is still numbered 2.
        patternEngine.remove(panel);
    }

    @Override
    public void selectedPattern(String className) {
        // Uses the number recorded by addPanelToList; for example, patternSelection 2 gives
        // "Pattern Engine 2".
        String label = "Pattern Engine " + Long.toString(patternSelection);
        ListPanelDisplay display = new ListPanelDisplay(label, null);
        // The picker entry is taken out of the list through a display with this label, before the
        // chosen panel is added under the same label.
        lstPnlPatternEngines.removePanel(display);
        // A class without a panel of its own gets a generic panel with that class, as on load.
        BasePatternEnginePanel newPattern = PatternEngineFactory.getPatternEnginePanel(className, shade, label);
        if (newPattern == null) {
            newPattern = new PatternEngineGenericPanel(this.getPatternBackgroundShade(), patternSelection, true);
            // A detached element carrying only the class lets the generic panel fill its picker
            // through the normal load path.
            PatternEngineXml patEngXml = new PatternEngineXml(DocumentHelper.createElement(PatternEnginesXml.PATTERN_ENGINE));
            patEngXml.setClassValue(className);
            newPattern.setPatternEngineXml(patEngXml);
        }
        // Passes null when setInstrument has not been called yet.
        newPattern.setInstrument(instrument);
        lstPnlPatternEngines.addPanel(display, newPattern);
        patternRows++;
        patternEngine.add(newPattern);
    }

    private boolean isThisSet() {
        return !patternEngine.isEmpty();
    }

    /**
     * Alternates on each call: LIGHT, DARK, LIGHT, and so on. A new entry whose class gets the
     * generic fallback uses two calls, one for the picker and one for the panel, so such entries
     * keep getting the LIGHT picker and DARK panel pair.
     */
    private DesignGui.SHADE getPatternBackgroundShade() {
        if (patternBackground) {
            patternBackground = false;
            return DesignGui.SHADE.LIGHT;
        } else {
            patternBackground = true;
            return DesignGui.SHADE.DARK;
        }
    }

    private void initComponents(int index) {
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
        JLabel lblTitle = dg.buildHeading("Pattern Engines " + index);

        lblValidate = new JLabel("");

        this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
        this.add(lblValidate, dg.buildGBConstraints(1, 0, 1, 1));
        // The list fills row 1 across three columns, beneath the heading and the validation
        // message.
        this.add(lstPnlPatternEngines, dg.buildGBConstraints(0, 1, 3, 1, 1, 1));
    }
}
