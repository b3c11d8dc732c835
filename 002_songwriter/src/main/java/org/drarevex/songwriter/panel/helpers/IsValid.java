/*
 * A single-method contract for widgets that can report whether a value has been entered.
 */
package org.drarevex.songwriter.panel.helpers;

public interface IsValid
{

   public boolean isSet();
}
