/*
 * Shows and edits one conditional pattern: text fields for target, condition, precondition,
 * postcondition, mode, probability and two integer skip counts, plus a nested pattern engine
 * panel. setConditionalPatternXml copies each named value, and the pattern engine, into the
 * fields. addConditionalPatternToXml writes them back under the same keys. Validation does nothing
 * here: isSet always returns true, and setValid and setInvalid are empty.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.arrangements.ConditionalPatternXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;

/**
 * A JPanel for a ConditionalPatternXml.
 */
public class ConditionalPatternPanel extends JPanel implements Validatable
{
   /**
    * dg is set by its field initialiser, so it is ready before the constructor calls
    * initComponents.
    */
   private DesignGui dg = DesignGui.getInstance();

   private PatternEngineGenericPanel pnlPatternEngine;
   private JTextField txtTarget;
   private ValidTextField txtCondition;
   /**
    * txtMode is the only text field created at declaration. initComponents only sizes it, while it
    * builds the others.
    */
   private JTextField txtMode = new JTextField();
   private JTextField txtProbability;
   private JTextField txtPreCondition;
   private JTextField txtPostCondition;
   private ValidTextField txtSkipWhenApplied;
   private ValidTextField txtSkipWhenNotApplied;

   /**
    * Constructor
    * @param shade
    * @param index number shown in the heading
    */
   public ConditionalPatternPanel(DesignGui.SHADE shade,int index)
   {
      super();

      // The background is set before the components are added, and the same shade is passed to the
      // nested engine panel.
      setBackground(shade.color());
      // The nested panel must exist before initComponents, which adds it in the last row.
      pnlPatternEngine = new PatternEngineGenericPanel(shade, 0, false);
      // index is used only in the heading text.
      initComponents(index);
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#isSet()
    */
   @Override
   public boolean isSet()
   {
      // This always returns true, so a conditional pattern never makes a caller's validation fail.
      return true;
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#setInvalid()
    */
   @Override
   public void setInvalid()
   {
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#setValid()
    */
   @Override
   public void setValid()
   {
   }

   /**
    * This sets the ConditionalPatternXml to be used by the UI
    * @param cpx
    */
   public void setConditionalPatternXml(ConditionalPatternXml cpx)
   {

       // The read keys match the ones addConditionalPatternToXml writes, including the lower-case
       // "precondition" and "postcondition".
       txtTarget.setText(cpx.getValueFor("target"));
       txtCondition.setText(cpx.getValueFor("condition"));
       txtPreCondition.setText(cpx.getValueFor("precondition"));
       txtPostCondition.setText(cpx.getValueFor("postcondition"));
       txtMode.setText(cpx.getValueFor("mode"));
       txtProbability.setText(cpx.getValueFor("probability"));
       txtSkipWhenApplied.setText(cpx.getValueFor("skipWhenApplied"));
       txtSkipWhenNotApplied.setText(cpx.getValueFor("skipWhenNotApplied"));
      // The nested panel reads cpx's own pattern engine object.
      pnlPatternEngine.setPatternEngineXml(cpx.getPatternEngine());
   }

   /**
    * Fills the given cpx in place and returns nothing. It relies on initComponents having created
    * every field.
    */
   public void addConditionalPatternToXml(ConditionalPatternXml cpx)
   {
      // Target, mode and probability are always written, even when blank. Condition, precondition,
      // postcondition and the skip counts are written only when non-blank, so a blank field
      // leaves whatever value cpx already holds.
      cpx.setValueFor("target", txtTarget.getText());
      if(StringUtils.isNotBlank(txtCondition.getText()))
      {
         cpx.setValueFor("condition", txtCondition.getText());
      }
      if(StringUtils.isNotBlank(txtPreCondition.getText()))
      {
         cpx.setValueFor("precondition", txtPreCondition.getText());
      }
      if(StringUtils.isNotBlank(txtPostCondition.getText()))
      {
         cpx.setValueFor("postcondition", txtPostCondition.getText());
      }
      cpx.setValueFor("mode", txtMode.getText());
      // Probability is written as typed, with no numeric check in this panel.
      cpx.setValueFor("probability", txtProbability.getText());
      if(StringUtils.isNotBlank(txtSkipWhenApplied.getText()))
      {
         cpx.setValueFor("skipWhenApplied", txtSkipWhenApplied.getText());
      }
      if(StringUtils.isNotBlank(txtSkipWhenNotApplied.getText()))
      {
         cpx.setValueFor("skipWhenNotApplied", txtSkipWhenNotApplied.getText());
      }
      // The pattern engine is written last, into the engine object cpx already holds.
      pnlPatternEngine.addPatternEngineToXml(cpx.getPatternEngine());
   }

   private void initComponents(int index)
   {
      this.setLayout(new GridBagLayout());

      // A one-pixel black top border separates stacked pattern panels.
      setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));

      // The heading reads, for example, "Conditional Pattern 2" when index is 2.
      JLabel lblTitle = dg.buildHeading("Conditional Pattern " + index);
      JLabel lblTarget = new JLabel("Target");
      JLabel lblCondition = new JLabel("Condition");
      JLabel lblPrecondition = new JLabel("Precondition");
      JLabel lblPostcondition = new JLabel("Postcondition");
      JLabel lblMode = new JLabel("Mode");
      JLabel lblProbability = new JLabel("Probability");
      JLabel lblSkipWhenApplied = new JLabel("Skip when Applied");
      JLabel lblSkipWhenNotApplied = new JLabel("Skip when not Applied");
      txtTarget = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
      txtCondition = new ValidTextField();
      txtPreCondition = new JTextField();
      txtPostCondition = new JTextField();
      // Only the two skip count fields are typed as INT.
      txtSkipWhenApplied = new ValidTextField(ValidTextField.TYPE.INT);
      txtSkipWhenNotApplied = new ValidTextField(ValidTextField.TYPE.INT);
      // Only the condition field is marked deprecated.
      txtCondition.setDeprecated();
      dg.setMediumTextSize(txtCondition);
      dg.setMediumTextSize(txtPreCondition);
      dg.setMediumTextSize(txtPostCondition);
      dg.setMediumTextSize(txtMode);
      // Probability and target use the SMALL builder, and the other text fields are set to medium
      // size.
      txtProbability = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
      dg.setMediumTextSize(txtSkipWhenApplied);
      dg.setMediumTextSize(txtSkipWhenNotApplied);
      // The heading spans three columns. Rows 1 and 2 then alternate label and field across eight
      // columns.
      this.add(lblTitle, dg.buildGBConstraints(0, 0, 3, 1));
      this.add(lblTarget, dg.buildGBConstraints(0, 1, 1, 1));
      this.add(txtTarget, dg.buildGBConstraints(1, 1, 1, 1));
      this.add(lblCondition, dg.buildGBConstraints(2, 1, 1, 1));
      this.add(txtCondition, dg.buildGBConstraints(3, 1, 1, 1));
      this.add(lblPrecondition, dg.buildGBConstraints(4, 1, 1, 1));
      this.add(txtPreCondition, dg.buildGBConstraints(5, 1, 1, 1));
      this.add(lblPostcondition, dg.buildGBConstraints(6, 1, 1, 1));
      this.add(txtPostCondition, dg.buildGBConstraints(7, 1, 1, 1));
      this.add(lblMode, dg.buildGBConstraints(0, 2, 1, 1));
      this.add(txtMode, dg.buildGBConstraints(1, 2, 1, 1));
      this.add(lblProbability, dg.buildGBConstraints(2, 2, 1, 1));
      this.add(txtProbability, dg.buildGBConstraints(3, 2, 1, 1));
      this.add(lblSkipWhenApplied, dg.buildGBConstraints(4, 2, 1, 1));
      this.add(txtSkipWhenApplied, dg.buildGBConstraints(5, 2, 1, 1));
      this.add(lblSkipWhenNotApplied, dg.buildGBConstraints(6, 2, 1, 1));
      this.add(txtSkipWhenNotApplied, dg.buildGBConstraints(7, 2, 1, 1));
      // The nested engine panel fills row 3 across all eight columns.
      this.add(pnlPatternEngine, dg.buildGBConstraints(0, 3, 8, 1, 1.0, 0.0));

   }

}
