/*
 * Lets the owner create panels for list id and hear of removals.
 */
package org.drarevex.songwriter.panel.listPanel;

import javax.swing.JPanel;

public interface ListPanelListener {
    PanelDisplayed addPanelToList(int id);

    void removePanelFromList(int id, JPanel panel);
}
