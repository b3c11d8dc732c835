/*
 * A combo box whose choices come from the GlobalResource list for one field. The constructor
 * registers it with GlobalResource, initList copies the current list in, and updateList replaces
 * the choices while keeping the selection if it is still present. The box counts as set when the
 * selected item is non-blank text, and setInvalid paints it yellow only while it is not set.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.resources.GlobalResource;
import org.drarevex.songwriter.resources.ResourceDestination;

public class ResourceComboBox extends JComboBox
implements ResourceDestination, Validatable
{

   /**
    * Replaced with a new model on every updateList call.
    */
   private DefaultComboBoxModel cbxModel;
   private GlobalResource.FIELDS field;

   public ResourceComboBox(GlobalResource.FIELDS field)
   {
      super();
      this.field = field;
      GlobalResource.getInstance().addComboBox(field, this);
   }

   /**
    * A null list from GlobalResource leaves the box with its existing model, which starts out
    * empty.
    */
   public void initList()
   {
      List<String> list = GlobalResource.getInstance().getResourceList(field);
      if (null != list)
      {
         updateList(list);
      }
   }

   @Override
   public void updateList(List<String> newList)
   {
      // Replacing the whole model drops the old selection, so it is selected again when the new
      // list still holds it; otherwise the new model selects its first item, if there is one.
      Object selected = this.getSelectedItem();
      cbxModel = new DefaultComboBoxModel(newList.toArray());
      this.setModel(cbxModel);
      if (newList.contains(selected))
      {
         this.setSelectedItem(selected);
      }
   }

   @Override
   public GlobalResource.FIELDS getFieldName()
   {
      return field;
   }

   /**
    * Returns null when nothing is selected, and isSet then treats the value as blank.
    */
   @Override
   public String getValue()
   {
      return (String) this.getSelectedItem();
   }

   @Override
   public boolean isSet()
   {
      if (StringUtils.isNotBlank(getValue()))
      {
         return true;
      }
      else
      {
         return false;
      }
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
         this.setBackground(DesignGui.SHADE.INVALID.color());
      }
   }

   @Override
   public void setValid()
   {
      this.setBackground(Color.WHITE);
      this.setToolTipText(null);
   }

   /**
    * On a non-editable combo box, a value that is not in the current list leaves the selection
    * unchanged.
    */
   @Override
   public void setValue(String value)
   {
      this.setSelectedItem(value);
   }
}
