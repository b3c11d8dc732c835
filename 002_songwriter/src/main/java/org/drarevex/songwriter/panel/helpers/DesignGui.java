/*
 * Gathers the panels' shared look in one lazily created instance. It hands out GridBagConstraints
 * that are all built with the same Insets (2 px top and left), along with a fixed set of
 * background shades and four text-field sizes. The builder methods create plain text fields,
 * validated fields and resource combo boxes, setting both minimum and preferred size from a
 * TEXT_FIELD_SIZE. For resource-backed fields they also wire the new field to the GlobalResource
 * singleton.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.drarevex.songwriter.resources.GlobalResource;

public class DesignGui
{

   private static DesignGui designGui;
   /**
    * Top 2, left 2, bottom 0, right 0; every buildGBConstraints overload passes this in through
    * getInsets.
    */
   private Insets insets = new Insets(2, 2, 0, 0);

   /**
    * Background colors: LIGHT is a gray-beige, DARK is the AWT light gray, and INVALID is yellow,
    * which the Validatable widgets use to flag missing input.
    */
   public enum SHADE
   {
      LIGHT(new Color(205, 205, 197)),
      DARK(Color.LIGHT_GRAY),
      INVALID(Color.YELLOW);

      private Color color;

      SHADE(Color color)
      {
         this.color = color;
      }

      public Color color()
      {
         return this.color;
      }
   }

   /**
    * Every size is 20 px high; the widths are 50, 100, 200 and 400 px.
    */
   public enum TEXT_FIELD_SIZE
   {
      SMALL(new Dimension(50, 20)),
      MEDIUM(new Dimension(100, 20)),
      LARGE(new Dimension(200, 20)),
      X_LARGE(new Dimension(400, 20));

      private Dimension dim;

      TEXT_FIELD_SIZE(Dimension dim)
      {
         this.dim = dim;
      }

      public Dimension getSize()
      {
         return this.dim;
      }
   }

   private DesignGui()
   {
   }

   /**
    * Created on the first call and kept in a static field; later calls return that same object.
    */
   public static DesignGui getInstance()
   {
      if (designGui == null)
      {
         designGui = new DesignGui();
      }
      return designGui;
   }

   public JLabel buildHeading(String text)
   {
      JLabel jLabel = new JLabel(text);
      jLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
      return jLabel;
   }

   /**
    * The shortest overload gives one cell, zero weights, a NORTHWEST anchor, no fill and no
    * internal padding. The longer overloads vary only the span, then the weights, then the fill,
    * so a component never stretches unless a fill is passed.
    */
   public GridBagConstraints buildGBConstraints(int gridx, int gridy)
   {
      return new GridBagConstraints(gridx, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, getInsets(), 0, 0);
   }

   public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight)
   {
      return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, getInsets(), 0, 0);
   }

   public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty)
   {
      return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, getInsets(), 0, 0);
   }

   public GridBagConstraints buildGBConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int fill)
   {
      return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.NORTHWEST, fill, getInsets(), 0, 0);
   }

   public void setLargeTextSize(JTextField txt)
   {
      txt.setMinimumSize(TEXT_FIELD_SIZE.LARGE.getSize());
      txt.setPreferredSize(TEXT_FIELD_SIZE.LARGE.getSize());
   }

   public void setMediumTextSize(JTextField txt)
   {
      txt.setMinimumSize(TEXT_FIELD_SIZE.MEDIUM.getSize());
      txt.setPreferredSize(TEXT_FIELD_SIZE.MEDIUM.getSize());
   }

   public void setSmallTextSize(JTextField txt)
   {
      txt.setMinimumSize(TEXT_FIELD_SIZE.SMALL.getSize());
      txt.setPreferredSize(TEXT_FIELD_SIZE.SMALL.getSize());
   }

   /**
    * Minimum size is set as well as preferred size, so a GridBagLayout that is short of space does
    * not shrink the field below the chosen size.
    */
   public JTextField buildJTextField(TEXT_FIELD_SIZE size)
   {
      JTextField textField = new JTextField();
      textField.setMinimumSize(size.getSize());
      textField.setPreferredSize(size.getSize());
      return textField;
   }

   /**
    * The ResourceComboBox constructor already registers the box with GlobalResource. initList then
    * fills it from the current resource list, so the box starts populated rather than empty.
    */
   public ResourceComboBox buildResourceComboBox(TEXT_FIELD_SIZE size, GlobalResource.FIELDS field)
   {
      ResourceComboBox rcb = new ResourceComboBox(field);
      rcb.setMinimumSize(size.getSize());
      rcb.setPreferredSize(size.getSize());
      rcb.initList();
      return rcb;
   }

   public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size)
   {
      ValidTextField vtf = new ValidTextField();
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      return vtf;
   }

   public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size, ValidTextField.TYPE type)
   {
      ValidTextField vtf = new ValidTextField(type);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      return vtf;
   }

   public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size, String text)
   {
      ValidTextField vtf = new ValidTextField(text);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      return vtf;
   }

   public ValidTextField buildValidTextField(TEXT_FIELD_SIZE size, String text, ValidTextField.TYPE type)
   {
      ValidTextField vtf = new ValidTextField(text, type);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      return vtf;
   }

   /**
    * Unlike buildValidTextField, each ValidTextFieldSource overload also adds the GlobalResource
    * instance as a focus listener, so the resource store receives the field's focus gained and
    * focus lost events.
    */
   public ValidTextFieldSource buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE size, GlobalResource.FIELDS fieldName)
   {
      ValidTextFieldSource vtf = new ValidTextFieldSource(fieldName);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      vtf.addFocusListener(GlobalResource.getInstance());
      return vtf;
   }

   public ValidTextFieldSource buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE size, ValidTextField.TYPE type,
      GlobalResource.FIELDS fieldName)
   {
      ValidTextFieldSource vtf = new ValidTextFieldSource(type, fieldName);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      vtf.addFocusListener(GlobalResource.getInstance());
      return vtf;
   }

   public ValidTextFieldSource buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE size, String text,
      GlobalResource.FIELDS fieldName)
   {
      ValidTextFieldSource vtf = new ValidTextFieldSource(text, fieldName);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      vtf.addFocusListener(GlobalResource.getInstance());
      return vtf;
   }

   public ValidTextFieldSource buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE size, String text, ValidTextField.TYPE type,
      GlobalResource.FIELDS fieldName)
   {
      ValidTextFieldSource vtf = new ValidTextFieldSource(text, type, fieldName);
      vtf.setMinimumSize(size.getSize());
      vtf.setPreferredSize(size.getSize());
      vtf.addFocusListener(GlobalResource.getInstance());
      return vtf;
   }

   /**
    * Returns the same Insets object on every call, which is the one all built constraints receive.
    */
   public Insets getInsets()
   {
      return insets;
   }
}
