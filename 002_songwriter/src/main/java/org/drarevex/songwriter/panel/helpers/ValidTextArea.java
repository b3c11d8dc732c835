/*
 * A scroll pane around a word-wrapping JTextArea that flags itself as invalid by colour and
 * reports whether its text differs from what setText last loaded. setText also grows the area when
 * the text is long.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;

public class ValidTextArea extends JScrollPane implements Validatable {
    
    /**
     * Holds the baseline that isChanged compares against. It starts empty, so any text typed
     * before the first setText counts as a change.
     */
    private String initialText = "";
    private JTextArea txtArea;

    public ValidTextArea() {
        txtArea = new JTextArea();
        txtArea.setLineWrap(true);
        txtArea.setWrapStyleWord(true);
        this.setViewportView(txtArea);
        setValid();
    }

    public ValidTextArea(int rows, int columns) {
        txtArea = new JTextArea(rows, columns);
        txtArea.setLineWrap(true);
        txtArea.setWrapStyleWord(true);
        this.setViewportView(txtArea);
        setValid();
    }

    /**
     * Text that is only whitespace counts as not set.
     */
    public boolean isSet() {
        boolean returnVal;
        if (StringUtils.isBlank(txtArea.getText())) {
            returnVal = false;
        } else {
            returnVal = true;
        }
        return returnVal;
    }

    /**
     * Colours only the inner area. An area that holds text is reset to white instead.
     */
    public void setInvalid() {
        if (this.isSet()) {
            setValid();
        } else {
            txtArea.setBackground(DesignGui.SHADE.INVALID.color());
        }
    }

    public void setValid() {
        this.setBackground(Color.WHITE);
        txtArea.setBackground(Color.WHITE);
    }
    
    public String getText() {
        return txtArea.getText();
    }
    
    public void setRows(int rows) {
        txtArea.setRows(rows);
    }
    
    /**
     * Records the text as the isChanged baseline, then resizes the area for its length.
     */
    public void setText(String text) {
        txtArea.setText(text);
        initialText = text;
        setRows(text);
    }
    
    public boolean isChanged() {
        return !initialText.equals(txtArea.getText());
    }

    // grow the area for long text, up to 10 rows
    private void setRows(String value) {
        // Text of 195 characters or fewer leaves the row count unchanged. Longer text gets
        // length/65 rows, so 300 characters give 4 rows and 1000 give 15, which is cut to 10.
        if( value.length() > 195 ) {
            int rows = value.length() / 65;
            if( rows > 10 ) {
                rows = 10;
            }
           txtArea.setRows(rows);
        }
    }
}
