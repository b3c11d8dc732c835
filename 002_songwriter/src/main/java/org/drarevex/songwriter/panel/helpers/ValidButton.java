/*
 * A button that takes part in validation only through its text color. It always reports itself as
 * set and starts in the LIGHT shade through setValid. setInvalid switches its text to the yellow
 * INVALID shade.
 */
package org.drarevex.songwriter.panel.helpers;

import javax.swing.JButton;

import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;

public class ValidButton extends JButton implements Validatable
{

   public ValidButton(String text)
   {
      super(text);
      setValid();
   }

   @Override
   public boolean isSet()
   {
      return true;
   }

   @Override
   public void setInvalid()
   {
      this.setForeground(SHADE.INVALID.color());
   }

   @Override
   public void setValid()
   {
      this.setForeground(SHADE.LIGHT.color());
   }
}
