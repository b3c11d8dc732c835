package org.drarevex.simpleanimation.input;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * This is used to track and manage mouse actions like mouse buttons and 
 * the movement of them.  There can be one action per mouse event.
 *
 */
public class InputMouseAction {

    /**
     * A single shared list; anything added to it is seen by every listener that uses the default.
     */
    public static final List<Mouse> NO_MOUSE_ACTIONS = new ArrayList<Mouse>();
    protected int amount;
    protected Behavior behavior;
    protected boolean consumed = false;
    protected int id;
    protected State state;
    private List<InputMouseListener> notifyList = new ArrayList<InputMouseListener>();
    private Mouse mouseID;
    private int xPosition = 0;
    private int yPosition = 0;
    private int xOldPosition = 0;
    private int yOldPosition = 0;
    private int amountX = 0;
    private int amountY = 0;
    // This determines whether this listener is for normal actions or for
    // movement actions.  Movements actions are used to track the position
    // of mouse and the amount moved.  It's fired on ever movement event.
    private boolean movement = false;

    /**
     * reset leaves the state INACTIVE, so a deactivate before any activate does nothing.
     */
    public InputMouseAction(Mouse mouseID, Behavior behavior) {
        this.mouseID = mouseID;
        this.behavior = behavior;
        reset();
        if (Mouse.MOVE_ANY == mouseID) {
            this.movement = true;
        }
    }

    /**
     * Keeps the amount, ie: how far the wheel turned, and activates as activate() does.
     * @param amount
     */
    public synchronized void activate(int amount) {
        this.amount = amount;
        activate();
    }

    public synchronized void activate() {
        // A normal action notifies once per press and ignores repeated activates while it is
        // ACTIVE. A movement action notifies on every call.
        if(state != State.ACTIVE || isMovement()) {
            state = State.ACTIVE;
            // Delta since the previous position: an old x of 100 and a new x of 104 give amountX
            // 4. The first event is measured from 0.
            this.amountX = this.xPosition - this.xOldPosition;
            this.amountY = this.yPosition - this.yOldPosition;
            notifyListeners();
        }
    }

    public boolean add(InputMouseListener listener) {
        return notifyList.add(listener);
    }

    public boolean contains(InputMouseListener listener) {
        return notifyList.contains(listener);
    }

    /**
     * Deactivate the action. Does nothing if the action is already inactive.
     */
    public synchronized void deactivate() {
        if (state != State.INACTIVE) {
            state = State.INACTIVE;
            notifyListeners();
        }
    }

    public int getAmountX() {
        return amountX;
    }
    
    public int getAmountY() {
        return amountY;
    }
    
    public Mouse getMouseID() {
        return mouseID;
    }

    public int getXPosition() {
        return xPosition;
    }

    public int getYPosition() {
        return yPosition;
    }

    public boolean isEqual(Mouse mouse) {
        return mouseID == mouse;
    }

    /**
     * This determines whether this listener is for normal actions or for
     * movement actions.  Movements actions are used to track the position
     * of mouse and the amount moved.  It's fired on ever movement event.
     * 
     * @return 
     */
    public boolean isMovement() {
        return movement;
    }

    public boolean remove(InputMouseListener listener) {
        return notifyList.remove(listener);
    }

    public void reset() {
        state = State.INACTIVE;
        amount = 0;
    }

    public void setXPosition(int xPosition) {
        // Each call moves the current value into the old one. Setting it twice with the same value
        // makes the next delta 0.
        this.xOldPosition = this.xPosition;
        this.xPosition = xPosition;
    }

    public void setYPosition(int yPosition) {
        this.yOldPosition = this.yPosition;
        this.yPosition = yPosition;
    }

    public void notifyListeners() {
        try {
            // The list is not synchronized. A listener added or removed during this loop makes the
            // iterator throw, which ends the loop early.
            Iterator<InputMouseListener> iter = notifyList.iterator();
            while (iter.hasNext()) {
                iter.next().notifyListener(this);
                // A listener that calls consumed() stops later listeners from seeing this event.
                // The flag is cleared after the loop.
                if (isConsumed()) {
                    break;
                }
            }
            consumed = false;       
        } catch (ConcurrentModificationException cme) {
            // Just return... this should stop exceptions.
        }
    }
    
    public int getId() {
        return id;
    }

    public synchronized boolean isActive() {
        return (state == State.ACTIVE);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("Action: ID: ");
        str.append(id).append(" State: ").append(state);
        str.append(" Behavior: ").append(behavior);
        str.append(" Amount: ").append(amount);
        return str.toString();
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void consumed() {
        this.consumed = true;
    }

    public enum Behavior {

        NORMAL,
        INITIAL_PRESS_ONLY
    }

    public enum State {

        INACTIVE,
        ACTIVE,
        WAITING_FOR_DEACTIVATE
    }
}
