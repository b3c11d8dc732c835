package org.drarevex.simpleanimation;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferStrategy;

import org.drarevex.simpleanimation.input.InputMonitor;
import org.drarevex.simpleanimation.input.InputMouseListener;
import org.drarevex.simpleanimation.input.Mouse;

/**
 * Extend this to create your game or simple animation application.
 * 
 * These are responsible for managing input, drawing and updating the application.
 * In addition it has buffering handlers.
 * 
 */
public abstract class SimpleAnimationCanvas extends Canvas implements Runnable, AnimationTimerAware {

    /**
     * Thread that runs this canvas's run(), and through it the timer loop.
     */
    private Thread animator;
    private AnimationTimer animationTimer = new AnimationTimer();
    // Set while the canvas is taken off the screen, which ends its loop but not the process.
    private volatile boolean removed = false;

    //Graphics of the current buffer
    private Graphics2D graphicFX;
    private InputMonitor inputMonitor;

    public SimpleAnimationCanvas(int width, int height) {
        //Initialize Canvas
        animationTimer.setTimerAware(this);
        // The timer loop paints through the buffer strategy, so AWT repaint requests are ignored.
        setIgnoreRepaint(true);
        setBackground(Color.white);
        setPreferredSize(new Dimension(width, height));
        setSize(width, height);
        setVisible(true);
        setFocusable(true);
        requestFocus();

        // Started in the constructor so the helper thread exists before the loop begins.
        windowsFPSFix();
        inputMonitor = new InputMonitor(this);
    }

    /**
     * This method is called when the jframe is created and the peers are created.
     * 
     * It creates the double buffer and starts the game loop.
     */
    @Override
    public void addNotify() {
        // super.addNotify creates the peer. createBufferStrategy needs a displayable component, so
        // it must come after. The loop therefore starts only once the canvas is inside a realized
        // window.
        super.addNotify();
        //Created the double buffer
        createBufferStrategy(2);
        removed = false;
        startGame(); // start the game thread        
    }
    
    /**
     * Use to add a mouse button listener to specific mouse actions.
     * 
     * @param listener
     * @param mouseEvent
     */
    public void addMouseButtonListener(InputMouseListener listener, Mouse mouseEvent) {
        inputMonitor.addMouseButtonListener(listener, mouseEvent);
    }
    
    /**
     * Use to add a mouse motion listener.  This listener will be called for all motion events.
     * Coordinates of mouse will be passed during notification so it can be used to track mouse position.
     * 
     * @param listener
     */
    public void addMouseMotionListener(InputMouseListener listener) {
        inputMonitor.addMouseMotionListener(listener);
    }
    
    @Override
    public void removeNotify() {
        // The loop is ended, and waited for, before the peer goes, so it never draws on a canvas
        // without one.
        removed = true;
        animationTimer.setRunning(false);
        try {
            animator.join(1000);
        } catch (InterruptedException e) {
        }
        super.removeNotify();
    }

    public abstract void draw(Graphics2D graphFX);
    
    @Override
    public void paint() {
        // Relies on render having run earlier in the same frame, since it disposes the graphics
        // that render created. Errors are printed and swallowed so the loop keeps running.
        try {
            //Release the graphics context of the buffer
            graphicFX.dispose();

            //Swap buffer and display
            BufferStrategy bufferStrategy = this.getBufferStrategy();

            // If the contents were lost, this frame is not shown; the next render redraws
            // everything.
            if (!bufferStrategy.contentsLost()) {
                bufferStrategy.show();
            }

            //Sync graphics state
            Toolkit.getDefaultToolkit().sync();

        } catch (Exception ex) {
            //Catch exception if any
            System.out.println("Graphics context error: " + ex);
        }

    }  
    
    @Override
    public void render() {
        BufferStrategy bf = this.getBufferStrategy();
        //Create graphics object for buffered image creation
        graphicFX = (Graphics2D) bf.getDrawGraphics();

        //Erase the screen
        graphicFX.setColor(Color.BLACK);
        // Cleared to black every frame because the buffer still holds an older frame. The white
        // background set in the constructor is never seen through the buffer.
        graphicFX.fillRect(0, 0, getWidth(), getHeight());

        //Draw the image or model
        draw(graphicFX);
    }
   
    @Override
    public void run() {
        try {
            // Returns only once running is false or an exception ends the loop; either way the
            // process then exits, unless the canvas was taken off the screen.
            animationTimer.run();
        } catch (Exception e) {
            System.out.println(e);
        }
        //end of main loop
        if (!removed) {
            System.exit(0);
        }
    }
    
    @Override
    public abstract void update( long timeDiff );
    
    private void startGame() {
        //Start the animation thread if it is not running.
        if (animator == null || !animationTimer.isRunning()) {
            animator = new Thread(this);
            animator.start();
        }
    }
    
    private void windowsFPSFix() {
        String os = System.getProperty("os.name");

        // A daemon thread, so it never keeps the JVM alive. It sleeps forever and goes back to
        // sleep after any interrupt.
        if (os.startsWith("Win")) {
            // A sleeping daemon thread keeps a finer timer resolution on Windows.
            new Thread() {

                {
                    setDaemon(true);
                    start();
                }

                @Override
                public void run() {
                    while (true) {

                        try {
                            while (true) {
                                Thread.sleep(Long.MAX_VALUE);
                            }

                        } catch (Exception e) {
                        }

                    }
                }
            };
        }
    }
}
