package org.drarevex.simpleanimation.exception;

/**
 * Used in the setup of the animation. This could be the loading of images,
 * the sounds or anything else that could be needed before the animation can
 * just be used.
 */
public class AnimationSetupException extends Exception {

    /**
     * Checked exception that ImageLoader throws when an image cannot be found.
     */
    public AnimationSetupException(String message) {
        super(message);
    }

    public AnimationSetupException(String message, SecurityException securityException) {
        super(message, securityException);
    }

}
