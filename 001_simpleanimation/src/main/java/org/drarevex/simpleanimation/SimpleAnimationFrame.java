package org.drarevex.simpleanimation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;

import javax.swing.JFrame;

/**
 * When one is extending your Canvas to create your game or simple animation one
 * needs a jframe to display the canvas.  This is a simple jframe that already
 * sets everything up so it can display the default size of the canvas.
 */
public class SimpleAnimationFrame extends JFrame {

    // The canvas to display...
    private SimpleAnimationCanvas canvas;

    /**
     * Closing the frame exits the JVM. The frame becomes visible, and the animation starts, during
     * construction.
     */
    public SimpleAnimationFrame(SimpleAnimationCanvas canvas) throws HeadlessException {
        //Initialize Panel
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.canvas = canvas;
        setupCanvasPanel();
    }

    private void setupCanvasPanel() {
        //Add Canvas to panel
        canvas.setVisible(true);
        // Uses the size the canvas constructor already set.
        setMinimumSize(new Dimension(canvas.getWidth(), canvas.getHeight()));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(canvas, BorderLayout.CENTER);
        // Showing the frame makes the canvas displayable, which calls its addNotify and starts the
        // animation thread.
        setVisible(true);
        pack();
    }
}
