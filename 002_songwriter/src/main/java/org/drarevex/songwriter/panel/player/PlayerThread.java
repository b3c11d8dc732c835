package org.drarevex.songwriter.panel.player;

import com.soundhelix.component.player.Player;
import com.soundhelix.misc.SongContext;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Thread to play the Player's Song. 
 */

public class PlayerThread extends Thread {

	private Player player;
	// Set from the Swing event thread and read by this thread's loop.
	private volatile boolean start = false;
	private volatile boolean run = true;
	private JLabel lblStatus;
	private SongContext songContext = null; 
	
	public PlayerThread(JLabel lblStatus)
	{
		this.lblStatus = lblStatus;
	}
	
	@Override
	public void run() {
		// Polls every 10 ms. play() runs inside the loop, so polling pauses until the song ends.
		while(run)
		{
			try{
				Thread.sleep(10);
				
				// Both a start request and a song context are needed, and a player must already be
				// set.
				if(start && (songContext != null))
				{
					player.play(songContext);
					// Cleared after play() returns, so each setStart(true) plays the song once.
					start = false;
					// A song ended by setStop keeps the message its Stop button gave. The label is set
					// on the Swing event thread.
					SwingUtilities.invokeLater(() -> {
						if (run) {
							lblStatus.setText("Song finished.");
						}
					});
				}
			} catch (InterruptedException e) {

			}
		}
	}

	public void setPlayer(Player player) 
	{
		this.player = player;
		 run = true;
	}
	
	public void setSongContext(SongContext songContext) {
		this.songContext = songContext;
	}

	public void setStart(boolean start) {
		this.start = start;
	}

	/**
	 * Ending the loop ends the thread for good, because a finished Thread cannot be started again.
	 */
	public void setStop()
	{
		run = false;
		player.abortPlay();
	}
	
}
