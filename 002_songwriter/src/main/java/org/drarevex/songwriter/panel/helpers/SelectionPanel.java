/*
 * A labeled drop-down of fixed options, preceded by a blank entry and optionally followed by
 * "Custom...", which enables a free-text field beside the box. Each selection change is passed to
 * the SelectionPanelListener. getText returns either the chosen option or the custom text, and
 * setText maps a stored string back to an option or to custom text. The panel is valid when a
 * non-blank option is chosen, or when Custom... is chosen and its text field is filled in.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;

public class SelectionPanel extends JPanel
implements Validatable
{

   private DesignGui dg = DesignGui.getInstance();
   private List<String> options = new ArrayList<>();
   private static final String CUSTOM = "Custom...";
   private SelectionPanelListener listener;
   private JComboBox cbxSelect = new JComboBox();
   private DefaultComboBoxModel cbxModel;
   private ValidTextField txtCustom;

   /**
    * The caller's list is changed in place: "  " is inserted at index 0 as the empty choice and
    * Custom... is appended. options keeps that same list, so setText also matches those two
    * entries. Example: ["A","B"] with addCustom becomes ["  ","A","B","Custom..."].
    */
   public SelectionPanel(SHADE shade, String label, List<String> selects, SelectionPanelListener listener, boolean addCustom)
   {
      super();
      this.setBackground(shade.color());
      this.listener = listener;
      selects.add(0, "  ");
      if (addCustom)
      {
         selects.add(CUSTOM);
      }
      this.options = selects;
      cbxModel = new DefaultComboBoxModel(selects.toArray());
      // The action listener is attached only later, in initComponents, so setting this model while
      // building the panel does not call the listener.
      cbxSelect.setModel(cbxModel);
      initComponents(label, addCustom);
   }

   @Override
   public boolean isSet()
   {
      // Index 0 is always the blank entry inserted by the constructor.
      if (cbxSelect.getSelectedIndex() == 0)
      {
         return false;
      }
      else if (CUSTOM.equals(cbxSelect.getSelectedItem()))
      {
         if (!txtCustom.isSet())
         {
            return false;
         }
      }
      return true;
   }

   @Override
   public void setInvalid()
   {
      if (this.isSet())
      {
         this.setValid();
      }
      else if (CUSTOM.equals(cbxSelect.getSelectedItem()))
      {
         txtCustom.setInvalid();
      }
      else
      {
         cbxSelect.setBackground(SHADE.INVALID.color());
      }
   }

   @Override
   public void setValid()
   {
      if (CUSTOM.equals(cbxSelect.getSelectedItem()))
      {
         txtCustom.setValid();
      }
      cbxSelect.setBackground(Color.WHITE);
   }

   /**
    * Returns the blank "  " entry when nothing has been chosen, not null or an empty string.
    */
   public String getText()
   {
      String select = (String) cbxSelect.getSelectedItem();
      if (CUSTOM.equals(select))
      {
         return txtCustom.getText();
      }

      return select;
   }

   /**
    * Any text not among the options, including null, selects Custom... and puts that text in the
    * custom field.
    */
   public void setText(String text)
   {
      if (options.contains(text))
      {
         cbxModel.setSelectedItem(text);
      }
      else
      {
         cbxModel.setSelectedItem(CUSTOM);
         txtCustom.setBackground(Color.WHITE);
         txtCustom.setEnabled(true);
         txtCustom.setText(text);
      }
   }

   /**
    * The custom field is white and enabled only while Custom... is selected; otherwise it is
    * grayed out and disabled. The listener receives the selected item itself, so it sees
    * "Custom..." rather than the typed text.
    */
   private void changeCbxSelection(JComboBox comboBox)
   {
      if (CUSTOM.equals(comboBox.getSelectedItem()))
      {
         txtCustom.setBackground(Color.WHITE);
         txtCustom.setEnabled(true);
      }
      else
      {
         txtCustom.setBackground(Color.LIGHT_GRAY);
         txtCustom.setEnabled(false);
      }
      listener.setSelection((String) comboBox.getSelectedItem());
   }

   /**
    * This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents(String label, boolean addCustom)
   {
      this.setLayout(new GridBagLayout());
      JLabel lblTitle = new JLabel(label);
      cbxSelect.addActionListener((ActionEvent e) ->
      {
         JComboBox comboBox = (JComboBox) e.getSource();
         changeCbxSelection(comboBox);
      });//end lambda function
      // Created even when addCustom is false, because isSet, setValid and setText refer to it. It
      // is added to the panel only when addCustom is true.
      txtCustom = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE);
      txtCustom.setEnabled(false);
      txtCustom.setBackground(Color.LIGHT_GRAY);

      this.add(lblTitle, dg.buildGBConstraints(0, 0, 1, 1));
      this.add(cbxSelect, dg.buildGBConstraints(1, 0, 1, 1));
      if (addCustom)
      {
         this.add(txtCustom, dg.buildGBConstraints(2, 0, 1, 1));
      }
   }

}
