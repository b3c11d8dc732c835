/*
 * Provides Play and Stop buttons for the open project. Play checks that a project is open and that
 * the components panel is complete. It then turns the project XML into a stream, generates a song
 * from it through SoundHelix, and hands the song context and player to a new PlayerThread. Stop
 * stops that thread. The single playerThread field is shared by both handlers and is null whenever
 * nothing was started or a start failed. Progress and errors go to the parent's status label.
 */
package org.drarevex.songwriter.panel.player;

import com.soundhelix.component.player.Player;
import com.soundhelix.misc.SongContext;
import com.soundhelix.util.SongUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.SongWriterFrame;
import org.drarevex.songwriter.panel.helpers.DesignGui;

public class PlayerControlPanel extends JPanel
{

	/**
	 * The parent supplies the project XML, the components panel and the status labels that both
	 * buttons use.
	 */
	public PlayerControlPanel(SongWriterFrame parent) {
		this.parent = parent;
		initComponents();
	}
	
	private void btnPlayActionPerformed(ActionEvent evt) {
		
		// return if a project isn't open
		if(parent.getSoundHelixXml() == null){return;}
		
			// return function if incomplete data
			if(!parent.getComponentsPanel().isSet()){
				// Marks the components panel invalid and revalidates it so the change is laid out
				// again, then reports the incomplete data instead of playing.
				parent.getComponentsPanel().setInvalid();
				parent.getComponentsPanel().revalidate();
				parent.getStatusMessageLabel().setText("Song data is incomplete.");
				return;
			}

			parent.getStatusMessageLabel().setText("Setting up Song");
			// A song still playing from an earlier Play is stopped before the new one starts.
			if(playerThread != null){
				playerThread.setStop();
			}
			// The thread is created before generation so the catch below can discard it; setValid
			// clears any earlier invalid marking once the data is complete.
			playerThread = new PlayerThread(parent.getStatusMessageLabel());
			parent.getComponentsPanel().setValid();
			parent.getComponentsPanel().revalidate();
			
			try {
				// set stream from soundhelixxml stream
				ByteArrayInputStream inputStream = new ByteArrayInputStream(parent.getSoundHelixXml().getXML().getBytes(StandardCharsets.UTF_8));
				// The current time in milliseconds is passed as the third argument, so each press
				// supplies a different value.
				SongContext songContext = SongUtils.generateSong(inputStream,"",System.currentTimeMillis());
				Player player = songContext.getPlayer();
				parent.getStatusMessageLabel().setText("Song playing...");
				parent.getLblStatusName().setText(" Name: "+songContext.getSongName());
				
				playerThread.setSongContext(songContext);
				playerThread.setPlayer(player);
				playerThread.start();
				playerThread.setStart(true);
				
			} catch (Throwable ex) {
				// Any Throwable ends here. Resetting the field to null makes Stop return at its
				// guard, and the next Play will not call setStop on a thread that never started.
				System.out.println("Exception thrown: ");
				ex.printStackTrace();
				playerThread = null;
				parent.getStatusMessageLabel().setText("Song stopped. Error occurred. "+ex.getMessage());
				Logger.getLogger(PlayerControlPanel.class.getName()).log(Level.SEVERE, null, ex);
			}
	}

	private void btnStopActionPerformed(ActionEvent evt) {
		
		// return if a project isn't open or nothing is playing
		if(parent.getSoundHelixXml() == null || playerThread == null){return;}
		
		// Clearing the field after setStop makes a second Stop press return at the guard.
		playerThread.setStop();
		playerThread = null;
		parent.getStatusMessageLabel().setText("Song stopped.");
		parent.getLblStatusName().setText(" Name: ");
	}

	private void initComponents(){
		DesignGui dg = DesignGui.getInstance();
		setLayout(new GridBagLayout());

		JLabel lblSpace = new JLabel(" ");

		btnPlay.setText("Play");
		btnPlay.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnPlayActionPerformed(evt);
			}
		});

		btnStop.setText("Stop");
		btnStop.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnStopActionPerformed(evt);
			}
		});

		add(btnPlay,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, dg.getInsets(), 0, 0));
		add(btnStop,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, dg.getInsets(), 0, 0));
		// Only the spacer has an x weight of 1.0, so it takes all extra width and keeps both
		// buttons at the left.
		add(lblSpace,new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, dg.getInsets(), 0, 0));
	}

	//=============================================================
	//================  Private Built-In Variables  ===============
	//=============================================================
	private PlayerThread playerThread;
	private SongWriterFrame parent;
	private JButton btnPlay = new JButton();
	private JButton btnStop = new JButton();
}
