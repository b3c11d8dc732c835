/*
 * A callback for StringTextArea, which passes the full new text after each change.
 */
package org.drarevex.songwriter.panel.helpers;

public interface TextListener
{

   public void changeTo(String text);
}
