/*
 * Runs canvases on a real screen and watches them from the test thread. CountingCanvas counts each
 * update and draw, and the tests poll or sleep before reading the counts, so they depend on timing
 * and need a display. The first test also samples a pixel, disposes the frame and shows the same
 * canvas again. The second slows each update and measures the rate.
 */
package org.drarevex.simpleanimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A canvas shown in a SimpleAnimationFrame runs its update, render and paint loop.
 */
class AnimationTest {

    static class CountingCanvas extends SimpleAnimationCanvas {
        /**
         * Atomic because the test thread reads the counts while the canvas is running.
         */
        final AtomicInteger updates = new AtomicInteger();
        final AtomicInteger draws = new AtomicInteger();

        CountingCanvas() {
            super(120, 80);
        }

        @Override
        public void update(long timeDiff) {
            updates.incrementAndGet();
        }

        @Override
        public void draw(Graphics2D graphics) {
            draws.incrementAndGet();
            graphics.setColor(Color.RED);
            graphics.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    @Test
    void theLoopUpdatesAndDrawsEveryFrameOnTheScreen() throws Exception {
        CountingCanvas canvas = new CountingCanvas();
        // A one-element array lets the lambda assign the frame to a local.
        SimpleAnimationFrame[] frame = new SimpleAnimationFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new SimpleAnimationFrame(canvas));

        long end = System.currentTimeMillis() + 5000;
        // Polls for 20 draws with a 5 second limit instead of using one long sleep.
        while (canvas.draws.get() < 20 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(canvas.draws.get() >= 20, "draws: " + canvas.draws.get());
        // Allows at most one more draw than there are updates.
        assertTrue(canvas.updates.get() >= canvas.draws.get() - 1);
        Point corner = canvas.getLocationOnScreen();
        // 60,40 is the middle of the 120 by 80 canvas, which draw fills with red.
        assertEquals(Color.RED, new Robot().getPixelColor(corner.x + 60, corner.y + 40));

        // taken off the screen, the canvas ends its loop and the program goes on
        SwingUtilities.invokeAndWait(frame[0]::dispose);
        // If the count stays the same over 200 ms, the loop has stopped.
        int draws = canvas.draws.get();
        Thread.sleep(200);
        assertEquals(draws, canvas.draws.get());

        // shown again, it starts its loop again
        SwingUtilities.invokeAndWait(() -> frame[0] = new SimpleAnimationFrame(canvas));
        end = System.currentTimeMillis() + 5000;
        while (canvas.draws.get() < draws + 20 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(frame[0]::dispose);
        assertTrue(canvas.draws.get() >= draws + 20, "draws after showing again: " + (canvas.draws.get() - draws));
    }

    @Test
    void framesThatWorkStillLastTheWholePeriod() throws Exception {
        CountingCanvas canvas = new CountingCanvas() {
            @Override
            public void update(long timeDiff) {
                super.update(timeDiff);
                try {
                    // This adds about 4 ms of work to each 10 ms period. The bound of 110 leaves
                    // 10 above 100 for timing slack.
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                }
            }
        };
        SimpleAnimationFrame[] frame = new SimpleAnimationFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new SimpleAnimationFrame(canvas));
        // Lets the loop settle before the one-second count starts.
        Thread.sleep(300);
        int before = canvas.updates.get();
        Thread.sleep(1000);
        int perSecond = canvas.updates.get() - before;
        SwingUtilities.invokeAndWait(frame[0]::dispose);
        // the default period is 10 ms: 100 updates a second
        assertTrue(perSecond <= 110, "updates in a second: " + perSecond);
    }
}
