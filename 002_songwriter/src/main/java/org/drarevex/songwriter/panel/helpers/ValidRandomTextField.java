/*
 * A labelled single-line field where the user enters one value or ticks Random and supplies either
 * a range (min, max, step, type, variance) or a list. The value field is built with the TYPE and
 * size passed to the constructor, and the list field is built one size larger. setSimpleXml and
 * addSimpleToXml move data between a SimpleXml and the widgets. The checkbox and the grouped radio
 * buttons call makeValue, makeRandom and changeRandom so that only the active inputs are shown and
 * enabled. setInvalid and setValid colour the current mode's inputs according to isSet.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.drarevex.songwriter.document.RandomXml;
import org.drarevex.songwriter.document.SimpleXml;

public class ValidRandomTextField extends JPanel implements Validatable {

    /**
     * Passed to buildValidTextField when initComponents creates the value field.
     */
    private ValidTextField.TYPE type;
    private boolean notRequired = false;
    private ValidTextField txtValue;
    private JCheckBox cbxRandom = new JCheckBox("Random");
    private JRadioButton rdbRange = new JRadioButton("Range");
    private JRadioButton rdbList = new JRadioButton("List");

    private JPanel pnlList = new JPanel(new FlowLayout());
    private JPanel pnlRange = new JPanel(new FlowLayout());
    private JPanel pnlRandom = new JPanel(new GridLayout(2, 1));
    
    private ValidTextField txtMin, txtMax;
    private JTextField txtStep, txtType, txtVariance;
    private ValidTextField txtList;

    /**
     * Uses the STRING type and SMALL size. The other constructors replace one or both of these.
     */
    public ValidRandomTextField(String label, DesignGui.SHADE shade) {
        this.setBackground(shade.color());
        this.type = ValidTextField.TYPE.STRING;
        initComponents(label, DesignGui.TEXT_FIELD_SIZE.SMALL);
    }

    public ValidRandomTextField(String label, DesignGui.SHADE shade, ValidTextField.TYPE type) {
        this.setBackground(shade.color());
        this.type = type;
        initComponents(label, DesignGui.TEXT_FIELD_SIZE.SMALL);
    }

    public ValidRandomTextField(String label, DesignGui.SHADE shade, DesignGui.TEXT_FIELD_SIZE size) {
        this.setBackground(shade.color());
        this.type = ValidTextField.TYPE.STRING;
        initComponents(label, size);
    }

    public ValidRandomTextField(String label, DesignGui.SHADE shade, DesignGui.TEXT_FIELD_SIZE size, ValidTextField.TYPE type) {
        this.setBackground(shade.color());
        this.type = type;
        initComponents(label, size);
    }

    /**
     * Only replaces the stored type. txtValue already received its type in initComponents and is
     * not rebuilt here.
     */
    public void setType(ValidTextField.TYPE type) {
        this.type = type;
    }

    public void setNotRequired(boolean notRequired) {
        this.notRequired = notRequired;
    }

    /**
     * Checks only the active mode. In range mode either bound counts, in list mode the list field
     * must be set, and otherwise the value field must be set.
     */
    @Override
    public boolean isSet() {
        boolean returnVal = false;
        if (cbxRandom.isSelected()) {            
            if( rdbRange.isSelected() ) {
                returnVal = txtMin.isSet() || txtMax.isSet();
            } else {
                returnVal = txtList.isSet();
            }
        } else {
            returnVal = txtValue.isSet();
        }
        return returnVal;
    }

    /**
     * If the active mode already holds input, the colours are restored instead of marked. In
     * random mode, min, max and list are all marked whichever radio button is chosen. In value
     * mode only the value field is marked.
     */
    public void setInvalid() {
        if (isSet()) {
            setValid();
        } else {
            if (cbxRandom.isSelected()) {
                txtMin.setInvalid();
                txtMax.setInvalid();
                txtList.setInvalid();
            } else {
                txtValue.setInvalid();
            }
        }
    }

    /**
     * Resets colours on the active mode's inputs only, so the hidden mode keeps whatever colour it
     * had.
     */
    public void setValid() {
        if (cbxRandom.isSelected()) {
            txtMin.setValid();
            txtMax.setValid();
            txtList.setValid();
        } else {
            txtValue.setValid();
        }
    }

    /**
     * Random data fills either the list or the range inputs, type included, and clears the other
     * set, so hidden text is not saved later.
     */
    public void setSimpleXml(SimpleXml simpleXml) {
        if (simpleXml.isRandom()) {
            txtValue.setText("");
            txtValue.setBackground(Color.LIGHT_GRAY);

            // The listener fires only on a state change, so makeRandom may run here before the
            // radio buttons below are updated.
            cbxRandom.setSelected(true);
            setRandomVisible();
            if( simpleXml.getRandom().isList()) {
                pnlRange.setVisible(false);
                pnlList.setVisible(true);
            
                rdbRange.setSelected(false);
                rdbList.setSelected(true);
                
                txtMin.setText("");
                txtMax.setText("");
                txtStep.setText("");
                txtType.setText("");
                txtVariance.setText("");
                txtList.setText(simpleXml.getRandom().getValueFor("list"));
            } else {
                pnlRange.setVisible(true);
                pnlList.setVisible(false);
                
                rdbRange.setSelected(true);
                rdbList.setSelected(false);
                
                txtMin.setText(simpleXml.getRandom().getValueFor("min"));
                txtMax.setText(simpleXml.getRandom().getValueFor("max"));
                txtStep.setText(simpleXml.getRandom().getValueFor("step"));
                txtType.setText(simpleXml.getRandom().getValueFor("type"));
                // A blank variance becomes empty text.
                if( StringUtils.isNotBlank(simpleXml.getRandom().getValueFor("variance")) ) {
                    txtVariance.setText(simpleXml.getRandom().getValueFor("variance"));
                } else {
                    txtVariance.setText("");
                }
                txtList.setText("");
            }
            // Called explicitly because no event fires if Random was already ticked. It re-applies
            // the range/list choice made above.
            makeRandom();
        } else {
            // Hides the random panels first. makeValue below then enables the value field even
            // when the checkbox was already clear and no event fired.
            setValueVisible();
            txtValue.setText(simpleXml.getValue());
            cbxRandom.setSelected(false);
            makeValue();
        }

    }

    /**
     * Parses the value field as a positive int and falls back to 1. For example "12" gives 12, "0"
     * is raised to 1, and "-5" or "x" fail isDigits and give 1. Only the value field is read.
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
     * Writes only the active mode. In range mode min and max are always written, while step, type
     * and variance are written only when not blank, so empty optional settings add no key.
     */
    public void addSimpleToXml(SimpleXml sx) {
        if (cbxRandom.isSelected()) {
            RandomXml rx = sx.getRandom();
            if( rdbList.isSelected() ) {
                rx.setValueFor("list", txtList.getText());
            } else {
                rx.setValueFor("min", txtMin.getText());
                rx.setValueFor("max", txtMax.getText());
                if( StringUtils.isNotBlank(txtStep.getText()) ) {
                    rx.setValueFor("step", txtStep.getText());
                }
                if( StringUtils.isNotBlank(txtType.getText()) ) {
                    rx.setValueFor("type", txtType.getText());
                }
                if( StringUtils.isNotBlank(txtVariance.getText()) ) {
                    rx.setValueFor("variance", txtVariance.getText());
                }
            }
        } else {
            sx.setValue(txtValue.getText());
        }
    } 
    
    /**
     * Called for every item event of either radio button. It resets the highlights, then shows and
     * enables only the range or the list inputs.
     */
    private void changeRandom() {
        txtMin.setValid();
        txtMax.setValid();
        txtList.setValid();
        if( rdbRange.isSelected() ) {
            pnlRange.setVisible(true);
            pnlList.setVisible(false);
            
            txtMin.setEnabled(true);
            txtMax.setEnabled(true);
            txtStep.setEnabled(true);
            txtType.setEnabled(true);
            txtVariance.setEnabled(true);
            txtList.setEnabled(false);
        } else {
            pnlRange.setVisible(false);
            pnlList.setVisible(true);
            
            txtMin.setEnabled(false);
            txtMax.setEnabled(false);
            txtStep.setEnabled(false);
            txtType.setEnabled(false);
            txtVariance.setEnabled(false);
            txtList.setEnabled(true);
        }
    }
    
    /**
     * Hides the value field and leaves the range/list split to changeRandom.
     */
    private void makeRandom() {
        txtValue.setVisible(false);
        setRandomVisible();
        txtValue.setEnabled(false);
        rdbList.setEnabled(true);
        rdbRange.setEnabled(true);
        changeRandom();
    }

    /**
     * Disables every random input, including type, as well as hiding the panels, so only the value
     * field takes input.
     */
    private void makeValue() {
        txtValue.setVisible(true);
        setValueVisible();
        txtValue.setEnabled(true);
        rdbList.setEnabled(false);
        rdbRange.setEnabled(false);
        txtList.setEnabled(false);
        txtMin.setEnabled(false);
        txtMax.setEnabled(false);
        txtStep.setEnabled(false);
        txtType.setEnabled(false);
        txtVariance.setEnabled(false);
    }

    /**
     * Clears invalid highlights before the random panel is shown.
     */
    private void setRandomVisible() {
        txtMin.setValid();
        txtMax.setValid();
        txtList.setValid();
        pnlRandom.setVisible(true);
    }

    /**
     * pnlRange and pnlList are hidden too, since changeRandom may have made one of them visible.
     */
    private void setValueVisible() {
        pnlRandom.setVisible(false);
        pnlRange.setVisible(false);
        pnlList.setVisible(false);
    }

    /**
     * The type field must already be assigned before this runs, because txtValue is built from it
     * here.
     */
    private void initComponents(String label, DesignGui.TEXT_FIELD_SIZE size) {
        DesignGui dg = DesignGui.getInstance();

        setLayout(new GridBagLayout());
        setBorder(new LineBorder(Color.black, 1));

        // construct the value entry with its random toggle
        JPanel pnlValue = new JPanel(new GridBagLayout());
        JLabel lblValue = new JLabel(label);
        txtValue = dg.buildValidTextField(size, type);
        cbxRandom.addItemListener((ItemEvent e) -> {
            if (cbxRandom.isSelected()) {
                makeRandom();
            } else {
                makeValue();
            }
        });
        pnlValue.add(lblValue, dg.buildGBConstraints(0, 0, 2, 1));
        pnlValue.add(txtValue, dg.buildGBConstraints(0, 1, 1, 1));
        pnlValue.add(cbxRandom, dg.buildGBConstraints(1, 1, 1, 1));

        ButtonGroup btg = new ButtonGroup();
        btg.add(rdbRange);
        btg.add(rdbList);
        pnlRandom.add(rdbRange);
        pnlRandom.add(rdbList);
        // Range is preselected before the listeners are attached, so changeRandom does not run
        // while txtMin and the other inputs are still null.
        rdbRange.setSelected(true);
        rdbRange.addItemListener((ItemEvent evt) -> {
            changeRandom();
        });
        rdbList.addItemListener((ItemEvent evt) -> {
            changeRandom();
        });        
        
        // construct random variance layout
        txtMin = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMax = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStep = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtType = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
        txtVariance = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        JLabel lblList = new JLabel("List");
        // the list field is one size larger than the value field
        DesignGui.TEXT_FIELD_SIZE newSize = size;
        if( size == DesignGui.TEXT_FIELD_SIZE.SMALL ) {
            newSize = DesignGui.TEXT_FIELD_SIZE.MEDIUM;
        }
        if( size == DesignGui.TEXT_FIELD_SIZE.MEDIUM ) {
            newSize = DesignGui.TEXT_FIELD_SIZE.LARGE;
        }
        if( size == DesignGui.TEXT_FIELD_SIZE.LARGE ) {
            newSize = DesignGui.TEXT_FIELD_SIZE.X_LARGE;
        }
        txtList = dg.buildValidTextField(newSize);
        pnlList.add(lblList);
        pnlList.add(txtList);
        
        JLabel lblMin = new JLabel("Min");
        JLabel lblMax = new JLabel("Max");
        JLabel lblStep = new JLabel("Step");
        JLabel lblType = new JLabel("Type");
        JLabel lblVar = new JLabel("Variance");

        pnlRange.add(lblMin);
        pnlRange.add(txtMin);
        pnlRange.add(lblMax);
        pnlRange.add(txtMax);
        pnlRange.add(lblStep);
        pnlRange.add(txtStep);
        pnlRange.add(lblType);
        pnlRange.add(txtType);
        pnlRange.add(lblVar);
        pnlRange.add(txtVariance);

        // The panel starts in value mode.
        makeValue();
        setValueVisible();

        // build the main panel
        add(pnlValue, dg.buildGBConstraints(0, 0, 1, 2));
        add(pnlRandom, dg.buildGBConstraints(1, 0, 1, 2));
        add(pnlRange, dg.buildGBConstraints(2, 0, 1, 1));
        add(pnlList, dg.buildGBConstraints(2, 1, 1, 1));
    }
}
