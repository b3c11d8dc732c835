/*
 * Exercises the shared loader from getInstance on classpath resources, on a file in a JUnit
 * temporary folder and on built colour images. assertSame shows that repeat loads return the same
 * object, whichever way the path is given. Missing sources raise AnimationSetupException.
 */
package org.drarevex.simpleanimation.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.drarevex.simpleanimation.exception.AnimationSetupException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Images from the classpath, from files and made of one colour.
 */
class ImageLoaderTest {

    private final ImageLoader loader = ImageLoader.getInstance();

    @TempDir
    File dir;

    @Test
    void classpathImagesAreLoadedOnceByNameOrFolderAndName() throws Exception {
        // Needs an images/dot.png resource that is red at 1,1.
        BufferedImage dot = loader.loadImage("images/dot.png");

        assertEquals(Color.RED.getRGB(), dot.getRGB(1, 1));
        assertSame(dot, loader.loadImage("images", "dot.png"));
        assertSame(dot, loader.loadImage("images/dot.png"));
    }

    @Test
    void fileImagesAreLoadedOnce() throws Exception {
        File file = new File(dir, "blue.png");
        // The file is written with createColorImage, so this test relies on that method too.
        ImageIO.write(loader.createColorImage(Color.BLUE, 3, 3, true), "png", file);

        BufferedImage blue = loader.loadImage(file);

        assertEquals(Color.BLUE.getRGB(), blue.getRGB(2, 2));
        assertSame(blue, loader.loadImage(file));
    }

    @Test
    void colorImagesAreFilledOrOutlined() {
        BufferedImage outline = loader.createColorImage(Color.GREEN, 4, 4, false);

        // When unfilled, the edge pixel 3,3 takes the colour and the inner pixel 1,1 stays black.
        // The filled image is green there.
        assertEquals(Color.GREEN.getRGB(), outline.getRGB(3, 3));
        assertEquals(Color.BLACK.getRGB(), outline.getRGB(1, 1));
        assertEquals(Color.GREEN.getRGB(), loader.createColorImage(Color.GREEN, 4, 4, true).getRGB(1, 1));
    }

    @Test
    void missingImagesRaiseASetupException() {
        // The message repeats the path and ends with a full stop. In the two-argument form, the
        // folder and name are joined with a slash.
        assertEquals("Image not found: nowhere.png.",
                assertThrows(AnimationSetupException.class, () -> loader.loadImage("nowhere.png")).getMessage());
        assertEquals("Image not found: images/nowhere.png.",
                assertThrows(AnimationSetupException.class, () -> loader.loadImage("images", "nowhere.png")).getMessage());
        assertThrows(AnimationSetupException.class, () -> loader.loadImage(new File(dir, "nowhere.png")));
    }
}
