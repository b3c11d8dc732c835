/*
 * Pairs a key with an optional text field. getLabel reads the field's current text on each call,
 * giving "key: text", or just the key when the field is null.
 */
package org.drarevex.songwriter.panel.listPanel;

import javax.swing.JTextField;

public class ListPanelDisplay {
    private String key;
    private JTextField label;

    public ListPanelDisplay(String key, JTextField txtLabel){
        this.key = key;
        this.label = txtLabel;
    }

    public String getKey(){
        return key;
    }

    public String getLabel(){
        if (label != null){
            return this.key + ": " + this.label.getText();
        } else {
            return key;
        }
    }
}
