/*
 * Turns mouse events from one component into calls on InputMouseAction objects, which notify the
 * listeners added to them. A private ComponentMonitor registers for button, motion and wheel
 * events and forwards each to a process method. That method picks a slot in an array indexed by
 * Mouse.index() and, if the slot holds an action, sets its position and activates or deactivates
 * it. Slots are created lazily by the add methods and by getInputMouseActionForCode, so events for
 * a Mouse with no slot are dropped. Exceptions while processing are printed, not rethrown.
 */
package org.drarevex.simpleanimation.input;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * This class manages listening to mouse buttons, movement and the wheel. It
 * dispatches the events to listeners.
 *
 */
public class InputMonitor {

    /**
     * Equals the number of Mouse constants, whose indices run 0 to 5, so every index() fits the
     * array.
     */
    private static final int NUM_MOUSE_CODES = 6;
    // Maps Mouse Codes to InputMouseActions
    private InputMouseAction[] mouseActions = new InputMouseAction[NUM_MOUSE_CODES];
    private ComponentMonitor componentMonitor = null;

    public InputMonitor(Component component) {
        componentMonitor = new ComponentMonitor(component);
    }

    /**
     * Adds listener to mouse listener list.
     * @param listener
     * @param mouseEnum
     * @return boolean to indicate whether it was added
     */
    public boolean addMouseButtonListener(InputMouseListener listener, Mouse mouseEnum) {
        // Creates the slot on first use; adding the same listener twice stores it twice, because
        // the action appends to a list.
        if (mouseActions[mouseEnum.index()] == null) {
            mouseActions[mouseEnum.index()] = new InputMouseAction(mouseEnum, InputMouseAction.Behavior.NORMAL);
        }
        return mouseActions[mouseEnum.index()].add(listener);
    }

    /**
     * Add a listener that will be notified all the time.  It will be passed
     * specific mouse coordinates for convenience.
     * @param listener
     * @return boolean to indicate whether it was added
     */
    public boolean addMouseMotionListener(InputMouseListener listener) {
        // All motion listeners share the one MOVE_ANY slot; that action counts as movement, so it
        // notifies on every move, not only the first.
        if (mouseActions[Mouse.MOVE_ANY.index()] == null) {
            mouseActions[Mouse.MOVE_ANY.index()] = new InputMouseAction(Mouse.MOVE_ANY, InputMouseAction.Behavior.NORMAL);
        }
        return mouseActions[Mouse.MOVE_ANY.index()].add(listener);
    }

    /**
     * The slot for mouseEnum must already exist, as it does after an add or
     * getInputMouseActionForCode for it; otherwise this throws NullPointerException.
     */
    public boolean removeMouseButtonListener(InputMouseListener listener, Mouse mouseEnum) {
        return mouseActions[mouseEnum.index()].remove(listener);
    }

    /**
     * Removes from the slot chosen by mouseEnum, with the same precondition as
     * removeMouseButtonListener.
     */
    public boolean removeMouseMotionListener(InputMouseListener listener, Mouse mouseEnum) {
        return mouseActions[mouseEnum.index()].remove(listener);
    }

    /**
     * Never returns null: an empty slot is filled here, and listeners added later for the same
     * Mouse go onto this same object.
     */
    public InputMouseAction getInputMouseActionForCode(Mouse mouseEnum) {
        InputMouseAction inputMouseAction = mouseActions[mouseEnum.index()];
        if (inputMouseAction == null) {
            inputMouseAction = new InputMouseAction(mouseEnum, InputMouseAction.Behavior.NORMAL);
            mouseActions[mouseEnum.index()] = inputMouseAction;
        }
        // Return the InputMouseAction.
        return inputMouseAction;
    }

    /**
     * Processes the mouse button events from the component.
     * 
     * @param event 
     */
    private void processMouseEvent(MouseEvent event) {
        // Only pressed and released ids act here; the entered and exited events also routed here
        // match neither and are ignored. A second press while the action is still active sends no
        // new notification.
        try {
            // Check to see if a mouse button is pressed
            if (MouseEvent.MOUSE_PRESSED == event.getID()) {
                InputMouseAction inputAction = getMouseButtonAction(event);
                if (inputAction != null) {
                    inputAction.activate();
                }
            }
            // Check to see if a mouse button is released
            if (MouseEvent.MOUSE_RELEASED == event.getID()) {
                InputMouseAction inputAction = getMouseButtonAction(event);                
                if (inputAction != null) {
                    inputAction.deactivate();
                }
            }
        } catch (Exception e) {
            System.out.println("Exception processing MouseEvent. " + e.getMessage());
        }
    }
    
    /**
     * Processes only motion events.  Updates the position and notifies the
     * motion listeners.
     * 
     * @param event 
     */
    private void processMouseMotionEvent(MouseEvent event) {
        // The position is set before activate, so the action's amountX and amountY hold the change
        // since the last event: moving from x 10 to x 14 gives amountX 4.
        try {
            InputMouseAction inputAction = getMouseAction(Mouse.MOVE_ANY.index());
            if (inputAction != null) {
                inputAction.setXPosition(event.getX());
                inputAction.setYPosition(event.getY());
                inputAction.activate();
            }
        } catch (Exception e) {
            System.out.println("Exception processing MouseMotionEvent. " + e.getMessage());
        }
    }

    /**
     * This handles the rotation of the mouse scroll button.
     *
     * @param event
     */
    private void processMouseWheelEvent(MouseWheelEvent event) {
        try {
            // A negative rotation is a turn away from the user, and zero goes to the down branch.
            // A rotation of -2 activates WHEEL_UP with amount 2, then deactivates it at once, so
            // listeners are notified of both changes and the next wheel event activates it again.
            if (event.getWheelRotation() < 0) {
                InputMouseAction inputAction = getMouseAction(Mouse.WHEEL_UP.index());
                if (inputAction != null) {
                    inputAction.activate(Math.abs(event.getWheelRotation()));
                    inputAction.deactivate();
                }
            } else {
                InputMouseAction inputAction = getMouseAction(Mouse.WHEEL_DOWN.index());
                if (inputAction != null) {
                    inputAction.activate(Math.abs(event.getWheelRotation()));
                    inputAction.deactivate();
                }
            }
        } catch (Exception e) {
            System.out.println("Exception processing MouseWheelEvent. " + e.getMessage());
        }
    }

    /**
     * Returns null for a button other than 1 to 3 or for an empty slot; otherwise stamps the
     * event's position on the action before the caller changes its state.
     */
    private InputMouseAction getMouseButtonAction(MouseEvent event) {
        InputMouseAction mouseAction = null;
        int mouseCode = getMouseButtonCode(event);
        if (mouseCode != -1) {
            mouseAction = getMouseAction(mouseCode);
            if (mouseAction != null) {
                mouseAction.setXPosition(event.getX());
                mouseAction.setYPosition(event.getY());
            }
        }
        return mouseAction;
    }

    /**
     * Maps AWT buttons 1 to 3 to the BUTTON_1 to BUTTON_3 indices, and any other button to -1.
     */
    private int getMouseButtonCode(MouseEvent event) {
        // get the mouse button without the modifier keys
        switch (event.getButton()) {
            case MouseEvent.BUTTON1:
                return Mouse.BUTTON_1.index();
            case MouseEvent.BUTTON2:
                return Mouse.BUTTON_2.index();
            case MouseEvent.BUTTON3:
                return Mouse.BUTTON_3.index();
        }
        // unknown button, so ignore
        return -1;
    }

    /**
     * Callers pass only Mouse indices, since getMouseButtonAction screens out -1 first; an index
     * of 6 or more yields null.
     */
    private InputMouseAction getMouseAction(int mouseCode) {
        if (mouseCode < NUM_MOUSE_CODES) {
            return mouseActions[mouseCode];
        } else {
            return null;
        }
    }

    private class ComponentMonitor implements MouseListener, MouseMotionListener, MouseWheelListener {

        private Component component;
        
        /**
         * Registering in the constructor means creating an InputMonitor is enough to start
         * receiving events; AWT calls these methods on its event dispatch thread.
         */
        public ComponentMonitor(Component component) {
            this.component = component;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            processMouseMotionEvent(e);
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            processMouseMotionEvent(e);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            processMouseEvent(e);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            processMouseEvent(e);
        }

        @Override
        public void mousePressed(MouseEvent e) {
            processMouseEvent(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            processMouseEvent(e);
        }

        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            processMouseWheelEvent(e);
        }

    }
}
