/*
 * Receives the item chosen in a SelectionPanel each time its selection changes.
 */
package org.drarevex.songwriter.panel.helpers;

public interface SelectionPanelListener
{

   public void setSelection(String value);
}
