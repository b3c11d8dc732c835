package com.soundhelix.misc;

import com.soundhelix.component.player.Player;

/**
 * Stand-in for the SoundHelix library's song context (see the README): the generated song's
 * name and the player that plays it.
 */
public class SongContext {

    private final String songName;
    private final Player player;

    public SongContext(String songName, Player player) {
        this.songName = songName;
        this.player = player;
    }

    public String getSongName() {
        return songName;
    }

    public Player getPlayer() {
        return player;
    }
}
