/*
 * Button that asks its ListControlPanel to remove the entry for the key it was built with when it
 * is pressed. It shows either the given icon or the text "X".
 */
package org.drarevex.songwriter.panel.listPanel;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class DeletePanelButton extends JButton {
    private ListControlPanel listControlPanel;
    private ListPanelDisplay key;

    public DeletePanelButton(ListControlPanel listControlPanel, ListPanelDisplay key, ImageIcon imageIcon){
        super(imageIcon);
        // One pixel wider than the icon and exactly as tall, so the button fits closely around the
        // image.
        this.setPreferredSize(new Dimension(imageIcon.getIconWidth()+1, imageIcon.getIconHeight()));
        init(listControlPanel, key);
    }

    public DeletePanelButton(ListControlPanel listControlPanel, ListPanelDisplay key){
        super("X");
        init(listControlPanel, key);
    }

    private void init(ListControlPanel panel, ListPanelDisplay panelKey){
        this.listControlPanel = panel;
        this.key = panelKey;
        this.addActionListener(e -> removePanel());
    }

    private void removePanel(){
        listControlPanel.removePanel(key);
    }
}
