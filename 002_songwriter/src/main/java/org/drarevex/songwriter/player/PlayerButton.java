package org.drarevex.songwriter.player;

import javax.swing.JButton;

/**
 * PlayerButton is a generic MIDI media player button. Each button represents 1
 * instance of the midi device/player.
 * 
 */
public class PlayerButton extends JButton {
	private MidiPlayer player;

	/**
	 * Constructor
	 * 
	 * @param text the button label
	 */
	public PlayerButton(String text) {
		super(text);
	}

	/**
	 * Creates the player able to be used by another object.
	 */
	public void activate() {
		// Replaces any earlier player. Until this runs, or after deactivate, getMidiPlayer returns
		// null.
		player = new MidiPlayer(this);
	}

	/**
	 * De-active the buttons player object.
	 */
	public void deactivate() {
		player = null;
	}

	/**
	 * Release this button and make it available again.
	 */
	public void complete() {
		setEnabled(true);
	}

	/**
	 * MidiPlayer is used as the interface to the media player. A feature of
	 * this method is to disable the button thereby making this the only
	 * media player usable at this time.
	 */
	public MidiPlayer getMidiPlayer() {
		// The button stays disabled until complete() is called, so it cannot hand out its player
		// to a second user.
		setEnabled(false);
		return player;
	}
}
