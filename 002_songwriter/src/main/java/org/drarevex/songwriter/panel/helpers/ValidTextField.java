/*
 * Checks its text against a TYPE of STRING, INT, DOUBLE, STRING_LIST or INT_LIST. isSet judges
 * non-blank text by type and blank text by the notRequired flag, and when a number check fails it
 * leaves a tooltip naming what was expected. setInvalid runs that check and then either restores
 * the plain look of setValid or paints the INVALID shade. Each setText call becomes the new
 * baseline that isChanged compares against.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;

import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Text field that checks its content against a TYPE and can shade itself red when the check fails.
 * initialText is the baseline for isChanged.
 */
public class ValidTextField extends JTextField implements Validatable {
    /**
     * Baseline for isChanged, replaced on every setText call, including calls made from outside
     * this class.
     */
    private String initialText = "";
    private TYPE type;

    public enum TYPE {
        STRING, INT, DOUBLE, STRING_LIST, INT_LIST
    }

    private boolean notRequired = false;
    private boolean deprecated = false;

    public ValidTextField(){
        setValid();
        this.type = TYPE.STRING;
    }

    public ValidTextField(TYPE type){
        setValid();
        this.type = type;
    }

    public ValidTextField(String text){
        super(text);
        // Assigned after super(text) because the field initializer for initialText runs only once
        // the superclass constructor has returned.
        initialText = text;
        setValid();
        this.type = TYPE.STRING;
    }

    public ValidTextField(String text, TYPE type){
        super(text);
        initialText = text;
        setValid();
        this.type = type;
    }

    public void setDeprecated(){
        this.deprecated = true;
        this.setEnabled(false);
        this.setToolTipText("Deprecated");
    }

    public void setType(TYPE type){
        this.type = type;
    }

    /**
     * Also puts back the Deprecated tooltip, which setValid clears to null.
     */
    @Override
    public void setText(String t){
        super.setText(t);
        initialText = t;
        if (deprecated) {
            this.setToolTipText("Deprecated");
        }
    }

    public void setNotRequired(boolean notRequired){
        this.notRequired = notRequired;
    }

    @Override
    public boolean isSet() {
        if (StringUtils.isNotBlank(getText())) {
            if (type == TYPE.STRING || type == TYPE.STRING_LIST) {
                return true;
            }
            if (type == TYPE.INT) {
                // One leading minus is stripped before the digit check, so "-12" passes while
                // "+3", "1.0" and a lone "-" fail.
                if (NumberUtils.isDigits(StringUtils.removeStart(getText(), "-"))){
                    return true;
                }
                setToolTipText("Must be an Integer");
                return false;
            }
            if (type == TYPE.DOUBLE) {
                if (NumberUtils.isNumber(getText())){
                    return true;
                }
                setToolTipText("Must be a Double");
                return false;
            }
            // The only type left here is INT_LIST. Every comma-separated piece must be a whole
            // number, e.g. "1,-2,3" passes and "1,a" or "1.5" fails. Empty pieces are dropped, so
            // "1,,2" passes.
            String[] texts = StringUtils.split(getText(), ",");
            for(int i = 0; i < texts.length; i++){
                if (!NumberUtils.isDigits(StringUtils.removeStart(texts[i], "-"))){
                    setToolTipText("Must be a list of Integers");
                    return false;
                }
            }
            return true;
        }
        // Blank or whitespace-only text counts as set only after setNotRequired(true), since the
        // flag defaults to false.
        return notRequired;
    }

    @Override
    public void setInvalid() {
        // Re-checks the text first, so a field that now passes loses any earlier invalid look,
        // while a failed number check keeps the tooltip that isSet just set.
        if (isSet()){
            setValid();
        } else {
            setBackground(DesignGui.SHADE.INVALID.color());
        }
    }

    @Override
    public void setValid() {
        setBackground(Color.WHITE);
        setToolTipText(null);
    }

    public boolean isChanged(){
        return !initialText.equals(getText());
    }
}
