package org.drarevex.songwriter.panel;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.document.VariableXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.IsValid;
import org.drarevex.songwriter.panel.helpers.ValidTextArea;
import org.drarevex.songwriter.panel.helpers.ValidTextField;

/**
 * Panel that holds all details in a variable.
 */
public class VariablePanel extends JPanel  implements IsValid{

    private ValidTextField txtName;
    private BooleanPanel pnlOnce;
    private ValidTextArea txtValue;
    /**
     * The id appears only in the heading and in the log message from isSet.
     */
    private int id;

    /**
     * Creates new form VariablePanel
     * @param shade SHADE
     * @param id int
     */
    public VariablePanel(DesignGui.SHADE shade, int id) {
        super();
        setBackground(shade.color());
        this.id = id;
        initComponents(shade);
    }

    /**
     * Determines if the panel contains valid data
     * @return boolean
     */
    @Override
    public boolean isSet() {
        // Only the name and the value are required. The once choice is never checked.
        if (txtName.isSet() && txtValue.isSet()) {
            return true;
        }
        System.out.println("Variable Panel " + id + " is not valid");
        return false;
    }

    /**
     * Sets the name on the panel
     * @param name String
     */
    public void setNameVal(String name) {
        txtName.setText(name);
    }

    /**
     * Sets the once value on the panel
     * @param once String
     */
    public void setOnce(String once) {
        pnlOnce.setText(once);
    }

    /**
     * Sets the value on the panel
     * @param value String
     */
    public void setValue(String value) {
        txtValue.setText(value);
    }

    /**
     * Sets the variable values onto the panel using the VariableXml
     * @param vx VariableXML
     */
    public void setVariableXml(VariableXml vx) {
        txtName.setText(vx.getAttribute("name"));
        pnlOnce.setText(vx.getAttribute("once"));
        txtValue.setText(vx.getValue());
    }

    /**
     * Adds the elements into the VariableXml from the panel.
     * @param vx VariableXML
     */
    public void addVariableXml(VariableXml vx) {
        vx.setAttribute("name", txtName.getText());
        // When once is left at its default, the attribute is not written at all. A default choice
        // therefore produces no "once" attribute in the XML.
        if (!pnlOnce.isDefault()) {
            vx.setAttribute("once", pnlOnce.getText());
        }
        vx.setValue(txtValue.getText());
    }

    private void initComponents(DesignGui.SHADE shade) {
        DesignGui dg = DesignGui.getInstance();
        setLayout(new GridBagLayout());
        JLabel lblTitle = dg.buildHeading("Variable " + id);
        JLabel lblName = new JLabel("Name");
        JLabel lblOnce = new JLabel("Once");
        JLabel lblValue = new JLabel("Value");

        txtName = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
        pnlOnce = new BooleanPanel("", BooleanPanel.LAYOUT.HORIZONTAL, shade, true);
        txtValue = new ValidTextArea(3, 105);
        add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
        add(lblName, dg.buildGBConstraints(0, 1, 1, 1));
        add(txtName, dg.buildGBConstraints(1, 1, 1, 1));

        add(lblOnce, dg.buildGBConstraints(0, 2, 1, 1));
        add(pnlOnce, dg.buildGBConstraints(1, 2, 1, 1));

        add(lblValue, dg.buildGBConstraints(0, 3, 1, 1));
        add(txtValue, dg.buildGBConstraints(1, 3, 1, 1));
        
    }
}
