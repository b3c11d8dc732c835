/*
 * Presents a labeled True/False pair of radio buttons in one ButtonGroup, laid out in a row or
 * with False under True, and reports the choice as a boolean or as the strings "true" and "false".
 * The constructors build the widgets and may preselect a default. setText loads a stored value and
 * records it in initialBoolean, so isChanged can later compare the current choice with what was
 * loaded. Validation colors the buttons: setInvalid paints them the INVALID shade only while
 * neither button is selected.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;

public class BooleanPanel extends JPanel
implements Validatable
{
   /**
    * Used by isDefault, and as the fallback selection when setText receives neither "true" nor
    * "false".
    */
   private boolean defaultValue = false;
   private boolean deprecated = false;
   /**
    * The value last loaded by the constructor or setText; isChanged compares the current choice
    * against it.
    */
   private boolean initialBoolean = false;

   public enum LAYOUT
   {
      VERTICAL,
      HORIZONTAL
   }

   /**
    * Neither button is preselected, so isSet stays false until the user picks one.
    */
   public BooleanPanel(String label, LAYOUT layout)
   {
      super();
      initComponents(label, layout);
      setValid();
   }

   public BooleanPanel(String label, LAYOUT layout, SHADE shade)
   {
      super();
      this.setBackground(shade.color());
      initComponents(label, layout);
      setValid();
   }

   public BooleanPanel(String label, LAYOUT layout, SHADE shade, boolean defaultValue)
   {
      super();
      this.setBackground(shade.color());
      initComponents(label, layout);
      setValid();
      this.defaultValue = defaultValue;
      this.initialBoolean = defaultValue;
      // The else branch runs whenever the first does not, so this constructor always leaves
      // exactly one button selected.
      if (defaultValue == true)
      {
         radTrue.setSelected(true);
      }
      else if (defaultValue == false)
      {
         radFalse.setSelected(true);
      }
   }

   @Override
   public boolean isSet()
   {
      // The shared ButtonGroup allows at most one selected button, so false here means neither is
      // selected.
      return (radTrue.isSelected() || radFalse.isSelected());
   }

   public void setDeprecated()
   {
      deprecated = true;
      radTrue.setEnabled(false);
      radFalse.setEnabled(false);
      radTrue.setToolTipText("Deprecated");
      radFalse.setToolTipText("Deprecated");
   }

   @Override
   public void setInvalid()
   {
      if (this.isSet())
      {
         this.setValid();
      }
      else
      {
         radTrue.setBackground(SHADE.INVALID.color());
         radFalse.setBackground(SHADE.INVALID.color());
      }
   }

   @Override
   final public void setValid()
   {
      radTrue.setBackground(Color.LIGHT_GRAY);
      radFalse.setBackground(Color.LIGHT_GRAY);
   }

   public boolean isTrue()
   {
      return radTrue.isSelected();
   }

   /**
    * When nothing is selected both branches fail, so an unset panel never counts as the default.
    */
   public boolean isDefault()
   {
      if (radTrue.isSelected() == true && defaultValue)
      {
         return true;
      }
      else if (radFalse.isSelected() == true && !defaultValue)
      {
         return true;
      }
      return false;
   }

   /**
    * An unset panel reads as "false".
    */
   public String getText()
   {
      if (radTrue.isSelected())
      {
         return "true";
      }
      else
      {
         return "false";
      }
   }

   /**
    * "true" re-enables both buttons even on a deprecated panel. Any other text on a deprecated
    * panel only disables the buttons and leaves both the selection and initialBoolean as they
    * were. On other panels, text that is neither "true" nor "false", such as null or "", falls
    * back to defaultValue.
    */
   public void setText(String text)
   {
      if ("true".equals(text))
      {
         radTrue.setEnabled(true);
         radFalse.setEnabled(true);
         radTrue.setSelected(true);
         radFalse.setSelected(false);
         initialBoolean = true;
      }
      else
      {
         if (deprecated)
         {
            radTrue.setEnabled(false);
            radFalse.setEnabled(false);
            radTrue.setToolTipText("Deprecated");
            radFalse.setToolTipText("Deprecated");
         }
         else
         {
            if ("false".equals(text))
            {
               radTrue.setSelected(false);
               radFalse.setSelected(true);
               initialBoolean = false;
            }
            else if (defaultValue == true)
            {
               radTrue.setSelected(true);
               initialBoolean = true;
            }
            else if (defaultValue == false)
            {
               radFalse.setSelected(true);
               initialBoolean = false;
            }
         }
      }

   }

   /**
    * No selection counts as false, so with initialBoolean false and nothing selected this reports
    * no change.
    */
   public boolean isChanged()
   {
      return !(initialBoolean == this.isTrue());
   }

   /**
    * This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents(String label, LAYOUT layout)
   {
      DesignGui dg = DesignGui.getInstance();
      this.setLayout(new GridBagLayout());

      JLabel lblTitle = new JLabel(label);

      ButtonGroup btg = new ButtonGroup();
      btg.add(radTrue);
      btg.add(radFalse);

      // Horizontal puts the label, True and False in columns 0 to 2 of row 0; otherwise True and
      // False stack in column 1, rows 0 and 1. In both cases the label spans two rows.
      if (LAYOUT.HORIZONTAL.equals(layout))
      {
         this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 2));
         this.add(radTrue, dg.buildGBConstraints(1, 0, 1, 1));
         this.add(radFalse, dg.buildGBConstraints(2, 0, 1, 1));
      }
      else
      {
         this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 2));
         this.add(radTrue, dg.buildGBConstraints(1, 0, 1, 1));
         this.add(radFalse, dg.buildGBConstraints(1, 1, 1, 1));
      }

   }

   /**
    * Field initializers run before any constructor body, so these buttons already exist when the
    * constructors call initComponents, even though they are declared last.
    */
   private JRadioButton radTrue = new JRadioButton("True");
   private JRadioButton radFalse = new JRadioButton("False");
}
