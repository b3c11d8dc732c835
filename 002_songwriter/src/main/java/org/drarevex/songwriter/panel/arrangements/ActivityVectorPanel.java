/*
 * Edits a single activity vector: a validated name, fourteen free-text limits on sections, shifts,
 * active counts, segment lengths, segment counts and pause lengths, and an allow-inactive flag.
 * setActivityVectorXml copies a document's values into the fields. addActivityVectorToXml writes
 * them back, skipping any limit left blank, so an empty field leaves its key out of the document.
 * Only the name takes part in validation; the limit fields accept any text.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.arrangements.ActivityVectorXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidTextFieldSource;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.resources.GlobalResource;

/**
 * Contains information on a single Activity Vector
 */
public class ActivityVectorPanel extends JPanel implements Validatable{

    /**
     * The name is the only input checked by isSet and coloured by setValid/setInvalid. Its
     * suggestions come from the ACTIVITY_VECTOR source given in initComponents.
     */
    private ValidTextFieldSource txtName;    
    /**
     * These fourteen plain text fields carry no validation. Whatever text they hold goes to the
     * document as typed, unless it is blank.
     */
    private JTextField txtStartAfterSection;
    private JTextField txtStartBeforeSection;
    private JTextField txtStopBeforeSection;
    private JTextField txtStopAfterSection;
    private JTextField txtStartShift;
    private JTextField txtStopShift;
    private JTextField txtMinActive;
    private JTextField txtMaxActive;
    private JTextField txtMinSegLgth;
    private JTextField txtMaxSegLgth;
    private JTextField txtMinPauseLgth;
    private JTextField txtMaxPauseLgth;
    private JTextField txtMinSegCnt;
    private JTextField txtMaxSegCnt;
    private BooleanPanel pnlAllowInactive;
    /**
     * The id is kept as a string only to build the heading, so an id of 3 shows "Activity Vector
     * 3".
     */
    private String id;

    /**
     * Creates new form ActivityVectorPanel
     */
    public ActivityVectorPanel(int id) {
        super();
        this.id = Integer.toString(id);
        initComponents();
    }

    /**
     * A vector counts as complete when its name field reports set, whatever the other fields
     * contain.
     */
    @Override
    public boolean isSet() {
        if(!txtName.isSet()){
            return false;
        }
        return true;
    }

    /**
     * Validity is checked again before anything is marked. A panel whose name is already set is
     * marked valid, so calling setInvalid on a complete vector clears its highlight instead of
     * flagging it.
     */
    @Override
    public void setInvalid() {
        if(isSet()){
            setValid();
        }else{
            txtName.setInvalid();
        }
    }

    @Override
    public void setValid() {
        txtName.setValid();
    }
    
    /**
     * Each value from getValueFor goes straight to setText. For a Swing text field, a null value
     * just empties it, so keys missing from the document leave the matching fields blank.
     */
    public void setActivityVectorXml(ActivityVectorXml activityVectorXml){
        
        txtName.setValue(activityVectorXml.getName());
        txtStartAfterSection.setText(activityVectorXml.getValueFor("startAfterSection"));
        txtStartBeforeSection.setText(activityVectorXml.getValueFor("startBeforeSection"));
        txtStopBeforeSection.setText(activityVectorXml.getValueFor("stopBeforeSection"));
        txtStopAfterSection.setText(activityVectorXml.getValueFor("stopAfterSection"));
        txtStartShift.setText(activityVectorXml.getValueFor("startShift"));
        txtStopShift.setText(activityVectorXml.getValueFor("stopShift"));
        txtMinActive.setText(activityVectorXml.getValueFor("minActive"));
        txtMaxActive.setText(activityVectorXml.getValueFor("maxActive"));
        txtMinSegLgth.setText(activityVectorXml.getValueFor("minSegmentLength"));
        txtMaxSegLgth.setText(activityVectorXml.getValueFor("maxSegmentLength"));
        txtMinPauseLgth.setText(activityVectorXml.getValueFor("minPauseLength"));
        txtMaxPauseLgth.setText(activityVectorXml.getValueFor("maxPauseLength"));
        txtMinSegCnt.setText(activityVectorXml.getValueFor("minSegmentCount"));
        txtMaxSegCnt.setText(activityVectorXml.getValueFor("maxSegmentCount"));
        // allowInactive is applied only when the document has it. Otherwise the boolean panel
        // keeps whatever state it already had.
        if (activityVectorXml.getValueFor("allowInactive") != null) {
            pnlAllowInactive.setText(activityVectorXml.getValueFor("allowInactive"));
        }
    }

    /**
     * The name is always written, even when empty. Each limit is written only if its text is not
     * blank, and the text is not trimmed, so " 4 " is stored with its spaces.
     */
    public void addActivityVectorToXml(ActivityVectorXml activityVectorXml){
        activityVectorXml.setName(txtName.getValue());
        // isNotBlank treats whitespace-only text as empty. For example, a start-after field
        // holding "2" sets startAfterSection to "2", while one holding "   " leaves the key unset.
        if (StringUtils.isNotBlank(txtStartAfterSection.getText())) {
            activityVectorXml.setValueFor("startAfterSection", txtStartAfterSection.getText());
        }
        if (StringUtils.isNotBlank(txtStartBeforeSection.getText())) {
            activityVectorXml.setValueFor("startBeforeSection", txtStartBeforeSection.getText());
        }
        if (StringUtils.isNotBlank(txtStopBeforeSection.getText())) {
            activityVectorXml.setValueFor("stopBeforeSection", txtStopBeforeSection.getText());
        }
        if (StringUtils.isNotBlank(txtStopAfterSection.getText())) {
            activityVectorXml.setValueFor("stopAfterSection", txtStopAfterSection.getText());
        }
        if (StringUtils.isNotBlank(txtStartShift.getText())) {
            activityVectorXml.setValueFor("startShift", txtStartShift.getText());
        }
        if (StringUtils.isNotBlank(txtStopShift.getText())) {
            activityVectorXml.setValueFor("stopShift", txtStopShift.getText());
        }
        if (StringUtils.isNotBlank(txtMinActive.getText())) {
            activityVectorXml.setValueFor("minActive", txtMinActive.getText());
        }
        if (StringUtils.isNotBlank(txtMaxActive.getText())) {
            activityVectorXml.setValueFor("maxActive", txtMaxActive.getText());
        }
        if (StringUtils.isNotBlank(txtMinSegCnt.getText())) {
            activityVectorXml.setValueFor("minSegmentCount", txtMinSegCnt.getText());
        }
        if (StringUtils.isNotBlank(txtMaxSegCnt.getText())) {
            activityVectorXml.setValueFor("maxSegmentCount", txtMaxSegCnt.getText());
        }
        if (StringUtils.isNotBlank(txtMinSegLgth.getText())) {
            activityVectorXml.setValueFor("minSegmentLength", txtMinSegLgth.getText());
        }
        if (StringUtils.isNotBlank(txtMaxSegLgth.getText())) {
            activityVectorXml.setValueFor("maxSegmentLength", txtMaxSegLgth.getText());
        }
        if (StringUtils.isNotBlank(txtMinPauseLgth.getText())) {
            activityVectorXml.setValueFor("minPauseLength", txtMinPauseLgth.getText());
        }
        if (StringUtils.isNotBlank(txtMaxPauseLgth.getText())) {
            activityVectorXml.setValueFor("maxPauseLength", txtMaxPauseLgth.getText());
        }
        // The flag is written only when the boolean panel reports set, so an untouched choice adds
        // no allowInactive key.
        if (pnlAllowInactive.isSet()) {
            activityVectorXml.setValueFor("allowInactive", pnlAllowInactive.getText());
        }
    }
    
    /**
     * Returns the same name value that addActivityVectorToXml writes, read from the validated
     * field.
     */
    public String getNameTxt(){
        return txtName.getValue();
    }
    
    private void initComponents() {
        DesignGui dg = DesignGui.getInstance();
        setLayout(new GridBagLayout());
        // The 1-pixel black line is drawn along the top edge only, giving each vector panel a
        // separator above its heading.
        setBorder(BorderFactory.createMatteBorder(1,0,0,0,Color.black));
        JLabel lblTitle = dg.buildHeading("Activity Vector " + id);
        JLabel lblName = new JLabel("Name");
        JLabel lblStAf = new JLabel("Start After Section");
        JLabel lblStBf = new JLabel("Start Before Section");
        JLabel lblSpBf = new JLabel("Stop Before Section");
        JLabel lblSpAf = new JLabel("Stop After Section");
        JLabel lblStSf = new JLabel("Start Shift");
        JLabel lblSpSf = new JLabel("Stop Shift");
        JLabel lblMinActive = new JLabel("Min Active");
        JLabel lblMaxActive = new JLabel("Max Active");
        JLabel lblMinSegLgth = new JLabel("Min Segment Length");
        JLabel lblMaxSegLgth = new JLabel("Max Segment Length");
        JLabel lblMinPauseLgth = new JLabel("Min Pause Length");
        JLabel lblMaxPauseLgth = new JLabel("Max Pause Length");
        JLabel lblMinSegCnt = new JLabel("Min Segment Count");
        JLabel lblMaxSegCnt = new JLabel("Max Segment Count");

        setMinimumSize(new Dimension(200,80));
        // The name field spans seven grid columns below, and its suggestions come from the
        // ACTIVITY_VECTOR field source.
        txtName = dg.buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE.MEDIUM, GlobalResource.FIELDS.ACTIVITY_VECTOR);
        txtStartAfterSection = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStartBeforeSection = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStopBeforeSection = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStopAfterSection = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStartShift = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtStopShift = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinActive = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        pnlAllowInactive = new BooleanPanel("Allow Inactive", BooleanPanel.LAYOUT.VERTICAL);
        txtMaxActive = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinSegLgth = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMaxSegLgth = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinPauseLgth = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMaxPauseLgth = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMinSegCnt = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
        txtMaxSegCnt = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);

        // Each label sits in an even column with its field in the next column. Row 1 holds the
        // name, rows 2 and 3 hold section starts and stops and shifts, and rows 4 and 5 hold the
        // min/max pairs. The name alone gets an x-weight of 1.0, so it takes up any extra width.
        add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
        add(lblName, dg.buildGBConstraints(0, 1, 1, 1));
        add(txtName, dg.buildGBConstraints(1, 1, 7, 1, 1.0, 0.0));
        add(lblStAf, dg.buildGBConstraints(0, 2, 1, 1));
        add(txtStartAfterSection, dg.buildGBConstraints(1, 2, 1, 1));
        add(lblStBf, dg.buildGBConstraints(0, 3, 1, 1));
        add(txtStartBeforeSection, dg.buildGBConstraints(1, 3, 1, 1));
        add(lblSpBf, dg.buildGBConstraints(2, 2, 1, 1));
        add(txtStopBeforeSection, dg.buildGBConstraints(3, 2, 1, 1));
        add(lblSpAf, dg.buildGBConstraints(2, 3, 1, 1));
        add(txtStopAfterSection, dg.buildGBConstraints(3, 3, 1, 1, 0.0, 0.0));
        add(lblStSf, dg.buildGBConstraints(4, 2, 1, 1));
        add(txtStartShift, dg.buildGBConstraints(5, 2, 1, 1));
        add(lblSpSf, dg.buildGBConstraints(4, 3, 1, 1));
        add(txtStopShift, dg.buildGBConstraints(5, 3, 1, 1));
        // The allow-inactive panel covers columns 6 and 7 across rows 2 and 3, beside the shift
        // fields, and uses the vertical layout set when it was built.
        add(pnlAllowInactive, dg.buildGBConstraints(6, 2, 2, 2));
        add(lblMinActive, dg.buildGBConstraints(0, 4, 1, 1));
        add(txtMinActive, dg.buildGBConstraints(1, 4, 1, 1));
        add(lblMaxActive, dg.buildGBConstraints(0, 5, 1, 1));
        add(txtMaxActive, dg.buildGBConstraints(1, 5, 1, 1));
        add(lblMinSegLgth, dg.buildGBConstraints(2, 4, 1, 1));
        add(txtMinSegLgth, dg.buildGBConstraints(3, 4, 1, 1));
        add(lblMaxSegLgth, dg.buildGBConstraints(2, 5, 1, 1));
        add(txtMaxSegLgth, dg.buildGBConstraints(3, 5, 1, 1));
        add(lblMinSegCnt, dg.buildGBConstraints(4, 4, 1, 1));
        add(txtMinSegCnt, dg.buildGBConstraints(5, 4, 1, 1));
        add(lblMaxSegCnt, dg.buildGBConstraints(4, 5, 1, 1));
        add(txtMaxSegCnt, dg.buildGBConstraints(5, 5, 1, 1));
        add(lblMinPauseLgth, dg.buildGBConstraints(6, 4, 1, 1));
        add(txtMinPauseLgth, dg.buildGBConstraints(7, 4, 1, 1));
        add(lblMaxPauseLgth, dg.buildGBConstraints(6, 5, 1, 1));
        add(txtMaxPauseLgth, dg.buildGBConstraints(7, 5, 1, 1));
    }
   
}
