/*
 * A bordered panel with a label above a small text field, 50 by 20 px. getValue and setValue read
 * and write the field's text directly. The constructor stores the given TYPE and registers the
 * panel as a property change listener on the field.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class TextEntry extends JPanel
implements PropertyChangeListener
{

   private JTextField txtEntry;
   private TYPE type;

   public TextEntry(String label, TYPE type)
   {
      this.type = type;
      initComponents(label);
   }

   public enum TYPE
   {

      INT_POS;
   }

   public String getValue()
   {
      return txtEntry.getText();
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
   }

   public void setValue(String value)
   {
      txtEntry.setText(value);
   }

   private void initComponents(String label)
   {
      DesignGui dg = DesignGui.getInstance();
      this.setLayout(new GridBagLayout());
      this.setBorder(new LineBorder(Color.black, 1));
      JLabel lblValue = new JLabel(label);

      txtEntry = dg.buildJTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
      txtEntry.addPropertyChangeListener(this);

      // Both components sit in column 0, in rows 0 and 1, so the label appears directly above the
      // field.
      this.add(lblValue, dg.buildGBConstraints(0, 0));

      this.add(txtEntry, dg.buildGBConstraints(0, 1));
   }
}
