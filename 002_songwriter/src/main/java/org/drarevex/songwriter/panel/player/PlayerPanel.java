/*
 * Builds the Swing form for a player's settings and moves its values to and from the PlayerXml
 * held by a SoundHelixXml. The constructor reads bank-0 instrument names from the default
 * synthesizer so that each map panel can offer them as programs. setSoundHelixXml loads every
 * field and rebuilds the map and controller LFO child panels, and addPlayerToXml writes them back.
 * Two ListControlPanels, with ids 0 and 1, call back into addPanelToList and removePanelFromList,
 * which keep the maps and lfos lists in step with what is displayed. Validation checks this
 * panel's own fields first and then each child panel.
 */
package org.drarevex.songwriter.panel.player;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Patch;
import javax.sound.midi.Synthesizer;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.document.player.ControllerLFOXml;
import org.drarevex.songwriter.document.player.DeviceXml;
import org.drarevex.songwriter.document.player.MapXml;
import org.drarevex.songwriter.document.player.PlayerXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextArea;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextFieldSource;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.panel.listPanel.ListControlPanel;
import org.drarevex.songwriter.panel.listPanel.ListPanelDisplay;
import org.drarevex.songwriter.panel.listPanel.ListPanelListener;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;
import org.drarevex.songwriter.resources.GlobalResource;

/**
 * Extends {@link JPanel} to display the MidiPlayer. 
 * Contains:
 * 	An instance of a {@link ListControlPanel} to hold the {@link PlayerMapPanel} objects.
 * 	An instance of a {@link ListControlPanel} to hold the ControllerLFO objects. 
 * 	{@link ValidRandomTextField} objects for BPM and Transposition, a {@link ValidRandomTextArea} for Groove
 * 	{@link BooleanPanel} for clock Synchronization
 * 	{@link ValidTextField} for Class and Device, {@link ValidTextFieldSource} for the device name  
 */
public class PlayerPanel extends JPanel implements Validatable, ListPanelListener {

	private ValidTextField txtClass;
	private ValidTextField txtBeforePlay;
	private ValidTextField txtAfterPlay;
	private ValidTextFieldSource txtName;
	
	private BooleanPanel bpnlClockSync = new BooleanPanel("Clock Synchronization", BooleanPanel.LAYOUT.HORIZONTAL);
	private ValidTextField txtDevice;
	private ValidRandomTextField pnlBpm = new ValidRandomTextField("BPM", DesignGui.SHADE.LIGHT);
	private ValidRandomTextField pnlTrans = new ValidRandomTextField("Transposition", DesignGui.SHADE.LIGHT);
	private ValidRandomTextArea pnlGroove = new ValidRandomTextArea("Groove", DesignGui.SHADE.LIGHT, 2, 40);
	
	/**
	 * Next id given to a new map panel. It is reset to 0 only when loading from XML and is never
	 * decremented on removal, so after adding ids 0, 1 and 2 and removing 1, the next map gets id
	 * 3.
	 */
	private int mapIDs = 0;
	private int lfoIDs = 0;
	/**
	 * Backing lists for the two list panels. Their order is the order in which addPlayerToXml
	 * writes the children.
	 */
	private List <PlayerMapPanel>maps = new ArrayList<PlayerMapPanel>();
	private List<ControllerLFOPanel> lfos = new ArrayList<ControllerLFOPanel>();
	private DesignGui dg = DesignGui.getInstance();
	// List id 0 holds the maps, list id 1 the controller LFOs.
	private ListControlPanel lstPnlMap = new ListControlPanel(0, this, "Map", 100);
	private ListControlPanel lstPanelLFO = new ListControlPanel(1, this, "Controller LFO", 100);
	
	/**
	 * Holds only "-- None" if no synthesizer could be obtained or opened, so every PlayerMapPanel
	 * still gets its program list.
	 */
	private List<String> instruments = Arrays.asList("-- None");
	


	/**
	 * The synthesizer is opened only to read its instruments and is closed right after. On
	 * MidiUnavailableException the stack trace is printed and the single "-- None" list is kept.
	 */
	public PlayerPanel()
	{

		try 
		{
			Synthesizer synthesizer = MidiSystem.getSynthesizer();
			synthesizer.open();
			this.getInstruments(synthesizer);	
			synthesizer.close();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		}
		
		// The field references stay null until this runs, so every other method depends on it
		// having run first.
		initComponents();
	}

	/**
	 * See if all of the components are valid.
	 */
	@Override
	public boolean isSet()
	{
		// Checks run in order: own fields, then each map, then each LFO. The first failure returns
		// at once and prints the invalid child's name.
		if(!this.isThisSet()) {
			return false;
		}
		
		for(PlayerMapPanel playerMapPanel : maps ){
			if(!playerMapPanel.isSet()) {
				System.out.println("PlayerMap invalid: " + playerMapPanel.getName());
				return false;
			}
		}
		
		for(ControllerLFOPanel lfoPanel : lfos ){
			if(!lfoPanel.isSet()) {
				System.out.println("ControllerLFO invalid: " + lfoPanel.getName());
				return false;
			}
		}
		return true;
	}

	/**
	 * Set only be visible if the self is the problem. 
	 */
	@Override
	public void setInvalid() {
		// isThisSet also fails when there are no maps, and then all eight own fields are marked
		// invalid even if their values are filled in.
		if(this.isThisSet()) {
			// If self is correct, then the problem is under control.
			this.setValid();
		}else{
			txtClass.setInvalid();
			pnlBpm.setInvalid();
			bpnlClockSync.setInvalid();
			pnlTrans.setInvalid();
			txtBeforePlay.setInvalid();
			txtAfterPlay.setInvalid();
			txtName.setInvalid();
			txtDevice.setInvalid();
		}
		
		// These loops run after the setValid call above, which also clears the children, so each
		// child's own setInvalid decides its final marks.
		for(PlayerMapPanel playerMapPanel : maps ){
			playerMapPanel.setInvalid();
		}
		
		for(ControllerLFOPanel lfoPanel : lfos ){
			lfoPanel.setInvalid();
		}
	}

	@Override
	public void setValid() {
		txtClass.setValid();
		pnlBpm.setValid();
		bpnlClockSync.setValid();
		pnlTrans.setValid();
		txtBeforePlay.setValid();
		txtAfterPlay.setValid();
		txtName.setValid();
		txtDevice.setValid();
		for(PlayerMapPanel playerMapPanel : maps ){
			playerMapPanel.setValid();
		}
		
		for(ControllerLFOPanel lfoPanel : lfos ){
			lfoPanel.setValid();
		}
	}

	/**
	 * Set all the fields from the {@link SoundHelixXml}
	 * @param soundHelixXml
	 */
	public void setSoundHelixXml(SoundHelixXml soundHelixXml)
	{
		// Each simple value is looked up by its element key, and the same keys are used when
		// writing in addPlayerToXml.
		PlayerXml playerXml = soundHelixXml.getPlayer();
		txtClass.setText(playerXml.getClassValue());
		pnlBpm.setSimpleXml(playerXml.getSimpleXmlFor("bpm"));
		pnlTrans.setSimpleXml(playerXml.getSimpleXmlFor("transposition"));
		txtBeforePlay.setText(playerXml.getValueFor("beforePlayWaitTicks"));
		txtAfterPlay.setText(playerXml.getValueFor("afterPlayWaitTicks"));
		pnlGroove.setSimpleXml(playerXml.getSimpleXmlFor("groove"));
		
		DeviceXml deviceXml = playerXml.getDeviceXml();
		txtDevice.setText(deviceXml.getValue());
		txtName.setValue(deviceXml.getName());
		bpnlClockSync.setText(deviceXml.getAttributeFor("clockSynchronization"));
			
		// Both the displayed list and the backing list are emptied and the counter is reset, so
		// loaded maps get ids in XML order: three map elements give ids 0, 1 and 2, and mapIDs
		// ends at 3.
		lstPnlMap.clear();  // Clear ListPanel.
		maps.clear();
		mapIDs = 0;
		List<MapXml> mapXmls = playerXml.getMaps();
		Iterator<MapXml> mapIter = mapXmls.iterator();
		while(mapIter.hasNext())	
		{
			MapXml mapXml = mapIter.next();
			// A loaded map gets the device name stored in the XML. A map added later through
			// addPanelToList gets the current text of txtName instead.
			PlayerMapPanel mapPanel = new PlayerMapPanel(mapIDs, deviceXml.getName(),instruments);
			mapPanel.setMapXml(mapXml);
			ListPanelDisplay display = new ListPanelDisplay(mapPanel.getName(), mapPanel.getNameKey());
			lstPnlMap.addPanel(display, mapPanel);
			mapIDs++;
			maps.add(mapPanel);
		}	
		
		lstPanelLFO.clear();   // Clear ListPanel.
		lfos.clear();
		lfoIDs = 0;
		List<ControllerLFOXml> controllerLFOXmls = playerXml.getControllerLFOXmls();
		Iterator<ControllerLFOXml> lfoIter = controllerLFOXmls.iterator();
		while(lfoIter.hasNext())	
		{
			ControllerLFOXml lfoXml = lfoIter.next();
			ControllerLFOPanel lfoPanel = new ControllerLFOPanel(lfoIDs);
			lfoPanel.setControllerLFOXml(lfoXml);
			// LFO entries pass null as the second display key, whereas map entries pass their name
			// key.
			ListPanelDisplay display = new ListPanelDisplay(lfoPanel.getName(),null);
			lstPanelLFO.addPanel(display, lfoPanel);
			lfoIDs++;
			lfos.add(lfoPanel);
		}	
	}

	/**
	 * Write all the field values into the specified {@link SoundHelixXml}.
	 * @param soundHelixXml
	 */
	public SoundHelixXml addPlayerToXml(SoundHelixXml soundHelixXml)
	{
		// Writes into the PlayerXml already held by the given object and returns that same object.
		// One map element and one LFO element are appended per child panel, in list order.
		PlayerXml px = soundHelixXml.getPlayer();
		px.setClassValue(txtClass.getText());
		pnlBpm.addSimpleToXml(px.getSimpleXmlFor("bpm"));
		pnlTrans.addSimpleToXml(px.getSimpleXmlFor("transposition"));
		px.setValueFor("beforePlayWaitTicks", txtBeforePlay.getText());
		px.setValueFor("afterPlayWaitTicks", txtAfterPlay.getText());
		pnlGroove.addSimpleToXml(px.getSimpleXmlFor("groove"));
		// midiFilename is always written with this fixed template and is not taken from any field.
		px.setValueFor("midiFilename", "midifiles/${safeSongName}-${safeDeviceName}.mid");
		
		DeviceXml deviceXml = px.getDeviceXml();
		deviceXml.setValue(txtDevice.getText());
		deviceXml.setAttributeFor("name", txtName.getText());
		deviceXml.setAttributeFor("clockSynchronization", bpnlClockSync.getText());
		
		Iterator<PlayerMapPanel> mapIter = maps.iterator();
		while(mapIter.hasNext())
		{
			PlayerMapPanel pnl = mapIter.next(); 
			pnl.addMapToXml(px.addMapXml());
		}
		
		Iterator<ControllerLFOPanel> lfoIter = lfos.iterator();
		while(lfoIter.hasNext())
		{
			ControllerLFOPanel pnl = lfoIter.next(); 
			pnl.addControllerLFOXml(px.addControllerLFOXml());
		}
		return soundHelixXml;
	}

	/**
	 * Adds a new panel to the players Map list or Controller LFO list. 
	 */
	@Override
	public PanelDisplayed addPanelToList(int id) {
		// The ids match the ones passed to the two ListControlPanel constructors. Any other id
		// returns null and creates nothing.
		if(id == 0)
		{
			// The new map uses whatever device name is typed in txtName at this moment.
			PlayerMapPanel playerMapPanel = new PlayerMapPanel(mapIDs, txtName.getText(),instruments);
			ListPanelDisplay display = new ListPanelDisplay(playerMapPanel.getName(),playerMapPanel.getNameKey());
			lstPnlMap.addPanel(display, playerMapPanel);
			mapIDs++;
			maps.add(playerMapPanel);
			return playerMapPanel;
		}else if(id == 1){
			ControllerLFOPanel lfoPanel = new ControllerLFOPanel(lfoIDs);
			ListPanelDisplay display = new ListPanelDisplay(lfoPanel.getName(),null);
			lstPanelLFO.addPanel(display, lfoPanel);
			lfoIDs++;
			lfos.add(lfoPanel);
			return lfoPanel;	
		}
		return null;
	}

	@Override
	public void removePanelFromList(int id, JPanel panel) {
		// Only the backing list is updated here. The id counters are not decremented, so removed
		// ids are not reused.
		if(id == 0) { 
			maps.remove(panel); 
		}

		if(id == 1) { 
			lfos.remove(panel); 
		}
		
	}

	/**
	 * Check if self is filled 
	 * @return true if all own fields are set and there is at least one map
	 */
	private boolean isThisSet() {
		if(!txtClass.isSet()) return false;
		if(!pnlBpm.isSet()) return false;
		if(!bpnlClockSync.isSet()) return false;
		if(!pnlTrans.isSet()) return false;
		if(!txtBeforePlay.isSet()) return false;
		if(!txtAfterPlay.isSet()) return false;
		if(!txtName.isSet()) return false;
		if(!txtDevice.isSet()) return false;

		// At least one map is required, while the LFO list may be empty.
		if(maps.isEmpty()) return false;
		return true;
	}

	/** 
	 * Initialize self.
	 */
	private void initComponents()
	{
		// Rows from top to bottom: device block, BPM, transposition, wait ticks, groove, maps,
		// LFOs.
		this.setLayout(new GridBagLayout());

		JPanel pnlDevice = new JPanel(new GridBagLayout());
		JPanel pnlWaitTicks = new JPanel(new GridBagLayout());
		JLabel lblClass = new JLabel("Class");
		JLabel lblBeforePlayWaitTicks = new JLabel("Before Play Wait Ticks");
		JLabel lblAfterPlayWaitTicks = new JLabel("After Play Wait Ticks");
		JLabel lblDevice = new JLabel("Device");
		JLabel lblName = new JLabel("Name");

		txtClass = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM, "MidiPlayer");
		txtBeforePlay = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		txtAfterPlay = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.SMALL);
		
		// The device field starts with a comma-separated list of synthesizer names.
		txtDevice = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.X_LARGE,"Microsoft GS Wavetable Synth,Microsoft GS Wavetable SW Synth,Gervill,Java Sound Synthesizer");
		txtName =  dg.buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE.MEDIUM, GlobalResource.FIELDS.DEVICE);
		
		pnlDevice.add(lblClass, dg.buildGBConstraints(0, 0, 1, 1));
		pnlDevice.add(txtClass, dg.buildGBConstraints(1, 0, 1, 1));
		pnlDevice.add(lblDevice, dg.buildGBConstraints(0, 1, 1, 1));
		pnlDevice.add(txtDevice, dg.buildGBConstraints(1, 1, 2, 1));
		pnlDevice.add(lblName, dg.buildGBConstraints(0, 2, 1, 1));
		pnlDevice.add(txtName, dg.buildGBConstraints(1, 2, 1, 1));
		// Weight x of 1.0 lets the clock sync panel take the spare width of its row.
		pnlDevice.add(bpnlClockSync, dg.buildGBConstraints(2,2,1,1,1.0,0.0));

		this.add(pnlDevice,  dg.buildGBConstraints(0, 0, 1, 1));
		this.add(pnlBpm, dg.buildGBConstraints(0, 1, 1, 1));
		this.add(pnlTrans, dg.buildGBConstraints(0, 2, 1, 1));

		pnlWaitTicks.add(lblBeforePlayWaitTicks, dg.buildGBConstraints(0, 0, 1, 1));
		pnlWaitTicks.add(txtBeforePlay, dg.buildGBConstraints(1, 0, 1, 1));
		pnlWaitTicks.add(lblAfterPlayWaitTicks, dg.buildGBConstraints(2, 0, 1, 1));
		pnlWaitTicks.add(txtAfterPlay, dg.buildGBConstraints(3, 0, 1, 1, 1.0, 0.0));
		this.add(pnlWaitTicks, dg.buildGBConstraints(0, 3, 1, 1));

		this.add(pnlGroove, dg.buildGBConstraints(0, 4, 1, 1));

		this.add(lstPnlMap, dg.buildGBConstraints(0,5,1,1));

		// Only this last row has weights of 1.0 in both directions, and with the NORTHWEST anchor
		// and no fill it takes the leftover space and keeps the other rows at the top left.
		this.add(lstPanelLFO, new GridBagConstraints(0,6,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,dg.getInsets() ,0,0));
		
	}

	/**
	 * Get all the instruments of bank 0 from the synthesizer
	 * to display in drop down list box.  
	 * @param synthesizer
	 */
	private void getInstruments(Synthesizer synthesizer) 
	{
		// A fresh list replaces the default one, and "-- None" is added first so that index 0 is
		// always the no-instrument choice.
		instruments = new ArrayList<String>();
		instruments.add("-- None");
		// Only patches in bank 0 go into the list. Patches in other banks are only printed as not
		// used.
		int bank = 0;
		Instrument[] instrument = synthesizer.getAvailableInstruments();
		System.out.println("No. of Instruments: " + instrument.length);
		// each instrument is a Patch of a certain bank and program.
		// print out all patches, only those of the chosen bank are used.
		for (int i = 0; i < instrument.length; i++) {
			Patch p = instrument[i].getPatch();
			if (p.getBank() == bank) {
				// Entries are formatted as program, then a dash, then the name: program 5 named
				// "Piano" gives "5-Piano".
				String text = "" + p.getProgram() + "-" + instrument[i].getName();
				instruments.add(text);
				System.out.println("(" + instrument[i].getName() + " <" + p.getBank() + ","
						+ p.getProgram() + ">) ");
			} else {
				System.out.println("Not Used: (" + instrument[i].getName() + " <" + p.getBank() + ","
						+ p.getProgram() + ">) ");
			}
		}
	
	}

}
