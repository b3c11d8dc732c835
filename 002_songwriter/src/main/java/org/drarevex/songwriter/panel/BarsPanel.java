/*
 * Swing row that edits a bars range as three text fields (min, max and step) and moves their
 * values to and from the random part of a SimpleXml. setSimpleXml loads the fields, isSet checks
 * them, and addSimpleToXml writes them back.
 */
package org.drarevex.songwriter.panel;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.RandomXml;
import org.drarevex.songwriter.document.SimpleXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.IsValid;

public class BarsPanel extends JPanel implements IsValid{

    private JTextField txtMin;
    private JTextField txtMax;
    private JTextField txtStep;


    public BarsPanel(){
        initComponents();
    }


    @Override
    public boolean isSet(){
        // All three checks run even after one fails, so every empty field is printed; text made
        // only of spaces counts as blank.
        boolean valid = true;

        if (StringUtils.isBlank(this.txtMin.getText())){
            System.out.println("Min is not set");
            valid = false;
        }

        if (StringUtils.isBlank(this.txtMax.getText())){
            System.out.println("Max is not set");
            valid = false;
        }

        if (StringUtils.isBlank(this.txtStep.getText())){
            System.out.println("Step is not set");
            valid = false;
        }

        return valid;
    }


    /**
     * getRandom is asked once per field; a null value simply empties the field, since setText
     * treats null as empty.
     */
    public void setSimpleXml(SimpleXml simpleXml){
        this.txtMin.setText(simpleXml.getRandom().getValueFor("min"));
        this.txtMax.setText(simpleXml.getRandom().getValueFor("max"));
        this.txtStep.setText(simpleXml.getRandom().getValueFor("step"));
    }


    /**
     * Min and max are written even when blank. Step is written only when it has non-blank text, so
     * an empty step field leaves any step value already in the document untouched.
     */
    public void addSimpleToXml(SimpleXml sx){
        RandomXml rx = sx.getRandom();
        rx.setValueFor("min", this.txtMin.getText());
        rx.setValueFor("max", this.txtMax.getText());
        if (StringUtils.isNotBlank(this.txtStep.getText())){
            rx.setValueFor("step", this.txtStep.getText());
        }
    }


    private void initComponents(){
        DesignGui dg = DesignGui.getInstance();
        // Laid out left to right in one bordered row: the Bars label, then each caption followed
        // by its field.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setBorder(new LineBorder(Color.black, 1));

        JLabel lblValue = new JLabel(" Bars: ");
        JLabel lblMin = new JLabel(" Min ");
        JLabel lblMax = new JLabel(" Max ");
        JLabel lblStep = new JLabel(" Step ");
        this.txtMin = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        this.txtMax = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        this.txtStep = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

        this.add(lblValue);
        this.add(lblMin);
        this.add(this.txtMin);
        this.add(lblMax);
        this.add(this.txtMax);
        this.add(lblStep);
        this.add(this.txtStep);
    }
}
