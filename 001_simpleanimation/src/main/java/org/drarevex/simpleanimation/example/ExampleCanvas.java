/*
 * Runs a small animated sample: main builds the canvas and hands it to a SimpleAnimationFrame on
 * the Swing event thread. Input and movement only change fields. notifyListener sets the pointer,
 * background and size, update moves the square by elapsed time, and draw paints all of them from
 * those fields.
 */
package org.drarevex.simpleanimation.example;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.drarevex.simpleanimation.SimpleAnimationCanvas;
import org.drarevex.simpleanimation.SimpleAnimationFrame;
import org.drarevex.simpleanimation.image.ImageLoader;
import org.drarevex.simpleanimation.input.InputMouseAction;
import org.drarevex.simpleanimation.input.InputMouseListener;
import org.drarevex.simpleanimation.input.Mouse;

/**
 * A short example of the library: a square from ImageLoader moves across the canvas on every
 * update, a ring follows the pointer, a click of button 1 changes the background and the wheel
 * grows or shrinks the square.
 */
public class ExampleCanvas extends SimpleAnimationCanvas implements InputMouseListener {

    /**
     * Drawn scaled to squareSize, so its own 20 by 20 size never shows on screen.
     */
    private BufferedImage square = ImageLoader.getInstance().createColorImage(Color.ORANGE, 20, 20, true);
    private Color background = Color.DARK_GRAY;
    private double squareX = 0;
    private int squareSize = 40;
    private int pointerX = 200;
    private int pointerY = 150;

    public ExampleCanvas() {
        super(400, 300);
        // Each button is registered on its own, and notifyListener then tells them apart with
        // isEqual.
        addMouseButtonListener(this, Mouse.BUTTON_1);
        addMouseButtonListener(this, Mouse.WHEEL_UP);
        addMouseButtonListener(this, Mouse.WHEEL_DOWN);
        addMouseMotionListener(this);
    }

    /**
     * A timeDiff of 10 adds 1.0. At squareX 399.5 on a 400 wide canvas, 400.5 % 400 gives 0.5, so
     * the square comes back in at the left.
     */
    @Override
    public void update(long timeDiff) {
        // 100 pixels a second, starting again at the left edge
        squareX = (squareX + timeDiff / 10.0) % getWidth();
    }

    @Override
    public void draw(Graphics2D graphics) {
        graphics.setColor(background);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(square, (int) squareX, 130, squareSize, squareSize, null);
        graphics.setColor(Color.WHITE);
        // The offsets of 10 centre the 20 pixel ring on the pointer.
        graphics.drawOval(pointerX - 10, pointerY - 10, 20, 20);
    }

    @Override
    public void notifyListener(InputMouseAction action) {
        // Only the active half of a button event counts. InputTest shows each press and each wheel
        // turn arriving first active, then inactive, so this makes one change per click or turn.
        if (action.isMovement()) {
            pointerX = action.getXPosition();
            pointerY = action.getYPosition();
        } else if (action.isActive() && action.isEqual(Mouse.BUTTON_1)) {
            background = (background == Color.DARK_GRAY) ? Color.BLUE : Color.DARK_GRAY;
        } else if (action.isActive() && action.isEqual(Mouse.WHEEL_UP)) {
            squareSize += 10;
        } else if (action.isActive() && action.isEqual(Mouse.WHEEL_DOWN)) {
            // The size moves in steps of 10 from 40, so the floor holds it at 10: 10 minus 10
            // gives 0, which is raised back to 10.
            squareSize = Math.max(10, squareSize - 10);
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new SimpleAnimationFrame(new ExampleCanvas()));
    }
}
