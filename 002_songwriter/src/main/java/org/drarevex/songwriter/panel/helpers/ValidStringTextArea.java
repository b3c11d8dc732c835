/*
 * A labelled text-area panel with no random option that offers the same load, save, isSet and
 * getValue calls as the random variant. setSimpleXml copies the XML value into the area, and
 * addSimpleToXml copies the text back out.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.drarevex.songwriter.document.SimpleXml;
import org.drarevex.songwriter.panel.arrangements.patternEngines.StringValidTextPanel;

public class ValidStringTextArea extends JPanel implements StringValidTextPanel {

    private ValidTextArea txtValue;

    public ValidStringTextArea(String label, DesignGui.SHADE shade, int rows, int columns) {
        this.setBackground(shade.color());
        initComponents(label, rows, columns);
    }

    public boolean isSet() {
        return txtValue.isSet();
    }

    /**
     * Also forces the area to be visible and enabled.
     */
    public void setSimpleXml(SimpleXml simpleXml) {
        txtValue.setText(simpleXml.getValue());
        txtValue.setVisible(true);
        txtValue.setEnabled(true);
    }

    /**
     * Parses the text as a positive int and falls back to 1. For example "3" gives 3, "0" is
     * raised to 1, and blank or "-2" fail the checks and give 1.
     */
    public int getValue() {

        if (StringUtils.isBlank(txtValue.getText()) || !NumberUtils.isDigits(txtValue.getText())) {
            return 1;
        } else {
            int i = Integer.parseInt(txtValue.getText());
            if (i < 1) {
                return 1;
            } else {
                return i;
            }
        }
    }

    /**
     * Always writes the text, even when it is blank.
     */
    public void addSimpleToXml(SimpleXml sx) {
        sx.setValue(txtValue.getText());
    }


    private void initComponents(String label, int rows, int columns) {
        DesignGui dg = DesignGui.getInstance();

        setLayout(new GridBagLayout());
        setBorder(new LineBorder(Color.black, 1));

        JLabel lblValue = new JLabel(label);
        txtValue = new ValidTextArea(rows, columns);
        add(lblValue, dg.buildGBConstraints(0, 0, 2, 1));
        add(txtValue, dg.buildGBConstraints(0, 1, 1, 1));
    }
}
