package org.drarevex.simpleanimation;

/**
 * Determines which objects will have a call back update and a way to paint
 * on the display.
 * 
 */
public interface AnimationTimerAware {
    
    /**
     * Paint, show, the current image onto the display
     */
    void paint();

    /**
     * Called so that subclass can render information on to the buffered
     * image.
     */
    void render();

    /**
     * This is where you do calculations and updates based on how much time
     * has elapsed.
     * 
     * @param timeDiff - Time since last update.
     */
    void update(long timeDiff );
}
