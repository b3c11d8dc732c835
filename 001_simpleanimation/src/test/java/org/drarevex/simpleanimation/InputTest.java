/*
 * Feeds mouse events straight into the canvas with dispatchEvent, so no screen is needed. One
 * listener writes each action as text into heard, which lets each test compare the whole sequence
 * at once. JUnit builds a new instance for each test, so the canvas and the list start empty every
 * time.
 */
package org.drarevex.simpleanimation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import org.drarevex.simpleanimation.input.InputMouseListener;
import org.drarevex.simpleanimation.input.Mouse;
import org.junit.jupiter.api.Test;

/**
 * Mouse input reaching the listeners of a canvas.
 */
class InputTest {

    private final SimpleAnimationCanvas canvas = new SimpleAnimationCanvas(100, 100) {
        @Override
        public void draw(Graphics2D graphFX) {
        }

        @Override
        public void update(long timeDiff) {
        }
    };

    private final List<String> heard = new ArrayList<>();

    /**
     * Each line gives the id, whether the action is active, the position, then the amount moved.
     */
    private final InputMouseListener listener = action -> heard.add(action.getMouseID() + " "
            + action.isActive() + " " + action.getXPosition() + "," + action.getYPosition()
            + " moved " + action.getAmountX() + "," + action.getAmountY());

    private void press(int id, int x, int y) {
        // The button mask and button are fixed, so a press and a release differ only in the id.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void buttonListenersHearPressAndRelease() {
        canvas.addMouseButtonListener(listener, Mouse.BUTTON_1);
        // Nothing from this listener is in the expected list, so button 1 events must not reach
        // the button 3 listener.
        canvas.addMouseButtonListener(action -> heard.add("button 3"), Mouse.BUTTON_3);

        press(MouseEvent.MOUSE_PRESSED, 10, 20);
        press(MouseEvent.MOUSE_RELEASED, 12, 20);

        // The release keeps the press's amount of 10,20 rather than 2,0.
        assertEquals(List.of("BUTTON_1 true 10,20 moved 10,20", "BUTTON_1 false 12,20 moved 10,20"), heard);
    }

    @Test
    void motionListenersFollowThePointer() {
        canvas.addMouseMotionListener(listener);

        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 30, 40, 0, false));
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, 0, 34, 37, 0, false));

        // The first amount equals the position. The drag gives 34-30=4 and 37-40=-3, and it is
        // reported as MOVE_ANY too.
        assertEquals(List.of("MOVE_ANY true 30,40 moved 30,40", "MOVE_ANY true 34,37 moved 4,-3"), heard);
    }

    @Test
    void wheelListenersHearEachTurnUpOrDown() {
        canvas.addMouseButtonListener(action -> heard.add("up " + action.isActive()), Mouse.WHEEL_UP);
        canvas.addMouseButtonListener(action -> heard.add("down " + action.isActive()), Mouse.WHEEL_DOWN);

        // A rotation of -1 is heard as up and 2 as down. Each turn, even a turn of 2, yields one
        // active and one inactive action.
        canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
        canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2));

        assertEquals(List.of("up true", "up false", "down true", "down false"), heard);
    }
}
