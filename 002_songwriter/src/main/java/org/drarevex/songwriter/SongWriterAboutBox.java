/*
 * Builds a dialog owned by the given frame, with a padded, centred name label above a Close
 * button.
 */
package org.drarevex.songwriter;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * SongWriterAboutBox - the about box of Song Writer, owned by the main frame
 */
public class SongWriterAboutBox extends JDialog {

    public SongWriterAboutBox(JFrame parent) {
        super(parent, "About Song Writer");
        JLabel lblName = new JLabel("Song Writer", SwingConstants.CENTER);
        lblName.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
        JButton btnClose = new JButton("Close");
        // Close disposes the dialog. The constructor neither sizes nor shows it, so that is left
        // to the caller.
        btnClose.addActionListener(e -> dispose());
        getContentPane().add(lblName, BorderLayout.CENTER);
        getContentPane().add(btnClose, BorderLayout.SOUTH);
    }
}
