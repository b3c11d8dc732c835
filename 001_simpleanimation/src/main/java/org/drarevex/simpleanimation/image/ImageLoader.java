/*
 * Loads each image once and keeps it in a static map, so a later request with the same key returns
 * the same BufferedImage without reading again. The two string overloads read a resource from the
 * classpath root, keyed by its path; the folder form joins folder and file with a slash, so
 * loadImage("a", "b.png") and loadImage("a/b.png") share one entry. The File overload is keyed by
 * the file's toString. On a miss the image is read with ImageIO, redrawn into an image built from
 * the default screen's configuration, then stored. A missing source, a read error or an unknown
 * format raises AnimationSetupException and stores nothing.
 */
package org.drarevex.simpleanimation.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.drarevex.simpleanimation.exception.AnimationSetupException;

/**
 * This provides a convenient way of loading in all the images used for the animation
 * and makes it easier to keep track of them.  It uses a singleton model so there is
 * only one loader for all the images.
 *
 */
public class ImageLoader extends JPanel {
    
    private static ImageLoader instance = null;
    /**
     * Static, so every caller shares it; addImageToStore can put an image under any key, and a
     * later loadImage with that key returns it instead of reading.
     */
    private static final HashMap<String, BufferedImage> IMAGE_STORE = new HashMap<String, BufferedImage>();
    private GraphicsConfiguration gfxConfig;
    private Toolkit toolKit = Toolkit.getDefaultToolkit();
    private MediaTracker mediaTracker;

    /** Creates a new instance of ImageLoader */
    private ImageLoader() {
        // Taken once here; every image this loader creates or copies is built from this
        // configuration of the default screen device.
        gfxConfig = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        // Use a MediaTracker so we can deal with images.
        mediaTracker = new MediaTracker(this);
    }
    
    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
    
    public void addImageToStore(String fileName, BufferedImage image) {
        IMAGE_STORE.put(fileName, image);
    }
    
    /**
     * Draws one colour into a new compatible image, either filling it or tracing a one-pixel
     * border; drawRect spans width + 1 pixels, so width - 1 keeps the border inside, e.g. for
     * width 10 it covers columns 0 to 9.
     */
    public BufferedImage createColorImage(Color color, int width, int height, boolean fill) {
        BufferedImage bi = gfxConfig.createCompatibleImage(width, height);
        Graphics2D gf = (Graphics2D) bi.getGraphics();
        gf.setColor(color);
        if (fill) {
            gf.fillRect(0, 0, width, height);
        } else {
            gf.drawRect(0, 0, width - 1, height - 1);
        }
        return bi;
    }

    /**
     * Checks the store before the classpath, so only the first call for a name reads the resource;
     * a null stream means no resource was found.
     */
    public BufferedImage loadImage(String fileName) throws AnimationSetupException {        
        BufferedImage retImg = IMAGE_STORE.get(fileName);
        if (retImg == null) {
            InputStream is = getInputStream(fileName);
            if (is != null) {
                // A read error, or an image no reader knows, raises AnimationSetupException.
                retImg = loadImg(is);
                IMAGE_STORE.put(fileName, retImg);
            } else {
                throw new AnimationSetupException(String.format("Image not found: %s.", fileName));
            }
        }
        return retImg;
    }

    public BufferedImage loadImage(String folderName, String fileName) throws AnimationSetupException {        
        String folderFile = folderName + "/" + fileName;
        BufferedImage retImg = IMAGE_STORE.get(folderFile);
        if (retImg == null) {
            InputStream is = getInputStream(folderFile);
            if (is != null) {
                retImg = loadImg(is);
                IMAGE_STORE.put(folderFile, retImg);
            } else {
                throw new AnimationSetupException(String.format("Image not found: %s/%s.", folderName, fileName));
            }
        }
        return retImg;
    }

    /**
     * Tests existence first, so a missing file gives the "Image not found" message rather than a
     * read error.
     */
    public BufferedImage loadImage(File imageFile) throws AnimationSetupException {        
        BufferedImage retImg = IMAGE_STORE.get(imageFile.toString());
        if (retImg == null) {
            if (imageFile.exists()) {
                retImg = loadImg(imageFile);
                IMAGE_STORE.put(imageFile.toString(), retImg);
            } else {
                throw new AnimationSetupException(String.format("Image not found: %s.", imageFile));
            }
        }
        return retImg;
    }
    
    /**
     * Returns null when no resource exists at that path, which the loadImage overloads turn into
     * AnimationSetupException.
     */
    private InputStream getInputStream(String file) {
        // This loads the file relative to the root of the classpath.
        return getClass().getResourceAsStream("/" + file);
    }
    
    /**
     * A null from ImageIO.read means no installed reader accepted the data; it is thrown inside
     * the try, so the stream is still closed, and the IOException catch does not catch it.
     */
    private BufferedImage loadImg(InputStream imageIS) throws AnimationSetupException {
        BufferedImage copy = null;
        // ImageIO.read does not close the stream it is given, so it is closed here.
        try (imageIS) {
            BufferedImage bi = ImageIO.read(imageIS);
            if (bi == null) {
                throw new AnimationSetupException("Error loading file: no reader for this image format.");
            }
            int transparency = bi.getColorModel().getTransparency();
            
            // Redrawing into a compatible image with the source's transparency gives a copy in the
            // screen configuration's pixel format while keeping alpha where the source had it.
            copy = gfxConfig.createCompatibleImage(
                    bi.getWidth(), bi.getHeight(), transparency);
            Graphics2D g2d = copy.createGraphics();
            g2d.drawImage(bi, 0, 0, null);
            g2d.dispose();
        } catch (IOException e) {
            System.out.println("Error loading file: " + e);
            throw new AnimationSetupException("Error loading file: " + e);
        }
        return copy;
    }
    
    /**
     * Same copy as the stream version, reading straight from the file.
     */
    private BufferedImage loadImg(File file) throws AnimationSetupException {
        BufferedImage copy = null;
        try {
            BufferedImage bi = ImageIO.read(file);
            if (bi == null) {
                throw new AnimationSetupException("Error loading file: no reader for this image format.");
            }
            int transparency = bi.getColorModel().getTransparency();
            
            copy = gfxConfig.createCompatibleImage(
                    bi.getWidth(), bi.getHeight(), transparency);
            Graphics2D g2d = copy.createGraphics();
            g2d.drawImage(bi, 0, 0, null);
            g2d.dispose();
        } catch (IOException e) {
            System.out.println("Error loading file: " + e);
            throw new AnimationSetupException("Error loading file: " + e);
        }
        return copy;
    }
    
}
