package org.drarevex.simpleanimation;

import java.util.ConcurrentModificationException;

/**
 * Runs a fixed-rate loop on the calling thread: update, render, paint, then wait out what is left
 * of the period. It keeps going until setRunning(false).
 */
public class AnimationTimer {
    
    //Some constants used for keeping FPS
    public final static int NO_DELAYS_PER_YIELD = 16;
    public final static int MAX_FRAME_SKIPS = 5;
    /**
     * Static, so setRefreshRate on any timer changes the period for every instance. The default of
     * 10 ms gives 100 updates per second.
     */
    private static long period = 10L;
    private volatile boolean running = false;  // Stops the animation
    private long totalTime = 0L;  // Used to track elapsed time
    // The object to render to.
    private AnimationTimerAware timerAware;
   
    public void run() {
        long timeDiff = 0;
        long excess = 0;
        try {
            running = true;
            long beforeTime = tick();
            while (running) {
                timerAware.update(timeDiff);
                try {
                    //Render to buffer
                    timerAware.render();
                    //Display buffer
                    timerAware.paint();
                } catch (ConcurrentModificationException e) {
                    // This catches the Concurrent modification exception
                    // that can happen sometimes.  Will just keep attempting
                    // to paint until it doesn't have a problem.
                }
                //Determine how long to sleep
                long afterTime = tick();
                // This is only the work time of the frame. For example, 4 ms of work in a 10 ms
                // period leaves a sleepTime of 6 ms.
                timeDiff = afterTime - beforeTime;
                long sleepTime = (period - timeDiff); // time left in this loop

                // After waiting, timeDiff is the whole frame time, and the next update receives
                // it. If the work overran the period, sleepTime is negative and yield returns at
                // once.
                timeDiff = yield(timeDiff, beforeTime, sleepTime);

                // beforeTime plus timeDiff equals the afterTime read inside yield, so the next
                // frame is measured from the end of this wait.
                beforeTime += timeDiff;
                int skips = 0;
                // Runs at most MAX_FRAME_SKIPS extra updates, each using up one period of excess.
                while ((excess > period) && (skips < MAX_FRAME_SKIPS)) {
                    excess -= period;
                    timerAware.update(excess);
                    skips++;
                }
                // update the total time
                totalTime += timeDiff;
                // If time is < 0, reset timeDiff
                if (timeDiff < 0) {
                    timeDiff = 0;
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            // Wrapped and rethrown so the caller sees the loop ended abnormally.
            throw new RuntimeException("Exception thrown during animation loop.", ex);
        }

    }
    
    public void setTimerAware(AnimationTimerAware timerAware) {
        this.timerAware = timerAware;
    }
    
    /**
     * Sets the refresh rate.  This would be the amount of times per second that
     * your update method will be called.
     *
     * @param refreshRate
     */
    public void setRefreshRate(int refreshRate) {
        // Integer division: 60 gives 16 ms, about 62 updates per second. Values above 1000 give 0,
        // and 0 throws ArithmeticException.
        period = 1000/refreshRate;
    }
    
    public void setRunning(boolean running) {
        this.running = running;
    }

    public void resetGameTime() {
        totalTime = 0;
    }
    
    public boolean isRunning() {
        return running;
    }
    
    // Returns current time in milliseconds
    protected long tick() {
        // Based on nanoTime, so wall-clock changes do not affect it. Only differences between two
        // ticks mean anything.
        return System.nanoTime() / 1000000L;
    }
    
    /**
     * Waits until the work time timeDiff plus sleepTime, the period, has passed since beforeTime,
     * sleeping or yielding, and returns the elapsed time.
     */
    private long yield(long timeDiff, long beforeTime, long sleepTime) {
        long frameTime = timeDiff + sleepTime;
        // Get Current time
        long afterTime = tick();
        while (afterTime - beforeTime < frameTime) {
            afterTime = tick();
            // Sleeps in 1 ms steps until 80% of the frame time has passed, then yields for the
            // rest, because sleep can overshoot. With a period of 10, it sleeps until about 8 ms
            // and yields for the last 2.
            if (afterTime - beforeTime < (frameTime * .8)) {
                // If we're still far from the target, sleep for 1 ms to let other threads do stuff.
                try {
                    // An interrupt is swallowed; the loop simply rechecks the clock.
                    Thread.sleep(1);
                    afterTime = tick();
                } catch (Exception e) {
                }
            } else {
                // If we're close, yield
                Thread.yield();
                afterTime = tick();
            }
        }
        return afterTime - beforeTime;
    }

}
