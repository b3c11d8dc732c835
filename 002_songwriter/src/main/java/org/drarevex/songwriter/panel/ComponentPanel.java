/*
 * Assembles the song editor as four tabs (base structure, harmony engine, arrangement engine,
 * player) and moves one SoundHelixXml document in and out of them. setSoundHelixXML hands the same
 * document to each sub-panel to fill its own fields. getSoundHelixXml goes the other way: it
 * creates an empty document and lets each sub-panel write its part into it. isSet asks each
 * sub-panel whether it is valid, colours the matching tab, and combines the answers into one
 * result.
 */
package org.drarevex.songwriter.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.panel.arrangements.ArrangementEnginePanel;
import org.drarevex.songwriter.panel.harmonies.HarmonyEnginePanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.panel.player.PlayerPanel;

public class ComponentPanel  extends JPanel implements Validatable {

    /**
     * isSet colours tabs by the fixed indices 0 to 3, which match the order of addTab calls in
     * initComponents, so adding or reordering tabs must keep both in step.
     */
    private JTabbedPane tabPanels;
    private BaseStructurePanel pnlBaseStructure;
    private HarmonyEnginePanel pnlHarmonyEngine;
    private ArrangementEnginePanel pnlArrangementEngine;
    private PlayerPanel pnlPlayer;

    /**
     * Creates new form ComponentPanel
     * @param parentWidth int
     */
    public ComponentPanel(final int parentWidth) {
        super();
        // The panel is 10 pixels narrower than its parent and always 680 high. For example, a
        // parentWidth of 1000 gives a 990 by 680 preferred size, and that 990 is also passed to
        // the arrangement panel and the player scroll pane.
        int width = parentWidth - 10;
        setPreferredSize(new Dimension(width, 680));
        initComponents(width);
    }

    /*
     * Checks to see that all sub-panels are valid and marks each tab accordingly
     */
    @Override
    public boolean isSet() {
        // Every sub-panel is checked even after one fails, so each tab's colour is refreshed on
        // every call rather than only up to the first invalid tab.
        boolean set = true;
        if (!pnlBaseStructure.isSet()) {
            System.out.println("Base Structure is invalid");
            tabPanels.setBackgroundAt(0, DesignGui.SHADE.INVALID.color());
            set = false;
        } else {
            tabPanels.setBackgroundAt(0, DesignGui.SHADE.LIGHT.color());
        }
        if (!pnlHarmonyEngine.isSet()) {
            System.out.println("Harmony Engine invalid");
            tabPanels.setBackgroundAt(1, DesignGui.SHADE.INVALID.color());
            set = false;
        } else {
            tabPanels.setBackgroundAt(1, DesignGui.SHADE.LIGHT.color());
        }
        if (!pnlArrangementEngine.isSet()) {
            System.out.println("Arrangement invalid");
            tabPanels.setBackgroundAt(2, DesignGui.SHADE.INVALID.color());
            set = false;
        } else {
            tabPanels.setBackgroundAt(2, DesignGui.SHADE.LIGHT.color());
        }
        if (!pnlPlayer.isSet()) {
            System.out.println("Player invalid");
            tabPanels.setBackgroundAt(3, DesignGui.SHADE.INVALID.color());
            set = false;
        } else {
            tabPanels.setBackgroundAt(3, DesignGui.SHADE.LIGHT.color());
        }
        return set;
    }

    @Override
    public void setInvalid() {
        pnlHarmonyEngine.setInvalid();
        pnlArrangementEngine.setInvalid();
        pnlPlayer.setInvalid();
   }

    @Override
    public void setValid() {
        pnlHarmonyEngine.setValid();
        pnlArrangementEngine.setValid();
        pnlPlayer.setValid();
    }

    public void setSoundHelixXML(final SoundHelixXml shx){
        pnlPlayer.setSoundHelixXml(shx);
        pnlBaseStructure.setSoundHelixXML(shx);
        pnlHarmonyEngine.setSoundHelixXml(shx);
        pnlArrangementEngine.setSoundHelixXml(shx);
    }

    /**
     * Builds the SoundHelixXml from all sub-panels
     * @return SoundHelixXml
     */
    public SoundHelixXml getSoundHelixXml(){
        // A new document is built on every call and filled in this order: base structure, harmony,
        // arrangement, player. Repeated calls therefore never add to an earlier result.
        SoundHelixXml shx = new SoundHelixXml();
        pnlBaseStructure.addBaseStructureToXML(shx);
        pnlHarmonyEngine.addHarmonyEngineToXml(shx);
        pnlArrangementEngine.addArrangementEngineToXml(shx);
        pnlPlayer.addPlayerToXml(shx);
        return shx;
    }

    
    private void initComponents(int width) {
        DesignGui dg = DesignGui.getInstance();
        setLayout(new GridBagLayout());
        tabPanels = new JTabbedPane();
        pnlBaseStructure = new BaseStructurePanel();
        pnlHarmonyEngine = new HarmonyEnginePanel();
        pnlArrangementEngine = new ArrangementEnginePanel(width);
        pnlPlayer = new PlayerPanel();
        // The player panel sits inside a scroll pane fixed at width by 480, so a taller player
        // form scrolls within its tab instead of stretching the window.
        JScrollPane scrlPanePlayer = new JScrollPane();
        scrlPanePlayer.setViewportView(pnlPlayer);
        scrlPanePlayer.setMinimumSize(new Dimension(width,480));
        scrlPanePlayer.setPreferredSize(new Dimension(width, 480));
        
        tabPanels.addTab("Base / Structure", pnlBaseStructure);
        tabPanels.addTab("Harmony Engine", pnlHarmonyEngine);
        tabPanels.addTab("Arrangement Engine", pnlArrangementEngine);
        tabPanels.addTab("Player", scrlPanePlayer);
        // The weights are 1.0 but the fill is NONE, so the tab pane keeps its preferred size and
        // stays anchored at the top-left rather than growing with the panel.
        add(tabPanels, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, dg.getInsets(), 0, 0));
    }
    
}
