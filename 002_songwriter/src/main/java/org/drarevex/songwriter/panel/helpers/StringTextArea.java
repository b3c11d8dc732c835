/*
 * A bordered, scrollable, word-wrapping text area that keeps a copy of its text in source. It
 * tells a TextListener whenever a key event leaves the text different from that copy. setSource
 * replaces the text without notifying. The starting row count comes from the constructor, but it
 * grows for long starting text.
 */
package org.drarevex.songwriter.panel.helpers;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;

public class StringTextArea extends JPanel
implements KeyListener
{

   /**
    * Must not be null: change calls equals on it and setRows reads its length.
    */
   private String source;
   private JTextArea txtArea;
   private TextListener textListener;

   public StringTextArea(String source, SHADE shade, int rows, int columns, TextListener textListener, boolean editable)
   {
      this.source = source;
      this.textListener = textListener;
      this.setBackground(shade.color());
      initComponents(rows, columns, editable);
   }

   /**
    * All three key callbacks run change, which notifies only when the text differs from source, so
    * the several events of one keystroke do not repeat a notification.
    */
   @Override
   public void keyTyped(KeyEvent e)
   {
      change();
   }

   @Override
   public void keyPressed(KeyEvent e)
   {
      change();
   }

   @Override
   public void keyReleased(KeyEvent e)
   {
      change();
   }

   public String getSource()
   {
      return this.source;
   }

   /**
    * source is updated before the text, so the next key event finds no difference and does not
    * report the loaded text as a user change.
    */
   public void setSource(String source)
   {
      this.source = source;
      this.txtArea.setText(source);
   }

   private void change()
   {
      if (!source.equals(this.txtArea.getText()))
      {
         source = this.txtArea.getText();
         this.textListener.changeTo(source);
      }
   }

   /**
    * Only text longer than 195 characters changes the rows, to length / 65 capped at 10. For
    * example, 400 characters gives 6 rows, and 1000 gives 15, capped to 10. Text of 195 characters
    * or fewer keeps the constructor's row count.
    */
   private void setRows(String value)
   {
      if (value.length() > 195) // more then 3 row long 65 char per row
      {
         int rows = value.length() / 65;
         if (rows > 10)
         {
            rows = 10;
         }
         this.txtArea.setRows(rows);
      }
   }

   private void initComponents(int rows, int columns, boolean editable)
   {
      DesignGui dg = DesignGui.getInstance();
      this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      this.setBorder(new LineBorder(Color.black, 1));

      JScrollPane scrlPane = new JScrollPane();

      txtArea = new JTextArea(rows, columns);
      txtArea.setLineWrap(true);
      txtArea.setEditable(editable);
      txtArea.setWrapStyleWord(true);
      scrlPane.setViewportView(txtArea);
      txtArea.setText(source);
      txtArea.addKeyListener(this);
      setRows(source);

      this.add(scrlPane);
   }
}
