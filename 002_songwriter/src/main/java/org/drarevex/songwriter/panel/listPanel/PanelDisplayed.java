/*
 * Panel with hooks called when it is shown or replaced.
 */
package org.drarevex.songwriter.panel.listPanel;

import javax.swing.JPanel;

public abstract class PanelDisplayed extends JPanel {

    public abstract void activatePanel();

    public abstract void deactivatePanel();
}
