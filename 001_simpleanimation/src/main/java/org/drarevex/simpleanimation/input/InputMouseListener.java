package org.drarevex.simpleanimation.input;

import java.util.List;

/**
 * Used to be notified when a mouse action occurs.
 * @see InputMonitor
 *
 */
public interface InputMouseListener {
    
    /**
     * Defaults to the shared empty list in InputMouseAction.
     */
    default List<Mouse> getMouseActions() {
        return InputMouseAction.NO_MOUSE_ACTIONS;
    }
    
    /**
     * Receives the action that fired. Calling action.consumed() stops later listeners from being
     * notified.
     */
    void notifyListener(InputMouseAction action);
}
