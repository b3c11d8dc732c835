package com.soundhelix.component.player;

import com.soundhelix.misc.SongContext;

/**
 * Stand-in for the SoundHelix library's player (see the README). It makes no sound: play
 * waits out the song's length, and abortPlay ends that wait at once.
 */
public class Player {

    private final long lengthMillis;
    private boolean aborted = false;

    public Player(long lengthMillis) {
        this.lengthMillis = lengthMillis;
    }

    public synchronized void play(SongContext songContext) throws InterruptedException {
        System.out.println("Playing \"" + songContext.getSongName() + "\" for " + lengthMillis + " ms");
        long end = System.currentTimeMillis() + lengthMillis;
        long left = lengthMillis;
        while (!aborted && left > 0) {
            wait(left);
            left = end - System.currentTimeMillis();
        }
        System.out.println((aborted ? "Aborted \"" : "Finished \"") + songContext.getSongName() + "\"");
    }

    public synchronized void abortPlay() {
        aborted = true;
        notifyAll();
    }
}
