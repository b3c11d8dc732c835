/*
 * Edits one player map: an instrument name, a device, a channel and a program chosen from a combo
 * box. It keeps each map in the shared GlobalResource registry, keyed by instrument name.
 * setMapXml loads and registers a map, and deactivatePanel writes the current fields back into the
 * map registered under the instrument, creating one if needed. Program entries are strings whose
 * number comes before the first hyphen, which getProgramNumber and getIndexForProgram convert in
 * each direction. A sample button plays a chromatic octave with the chosen program and channel.
 */
package org.drarevex.songwriter.panel.player;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.commons.lang3.math.NumberUtils;
import org.dom4j.DocumentHelper;
import org.drarevex.songwriter.document.player.MapXml;
import org.drarevex.songwriter.document.player.PlayerXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ResourceComboBox;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextFieldSource;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;
import org.drarevex.songwriter.player.MidiPlayer;
import org.drarevex.songwriter.player.PlayerButton;
import org.drarevex.songwriter.resources.GlobalResource;

public class PlayerMapPanel extends PanelDisplayed implements Validatable
{
    private DesignGui dg = DesignGui.getInstance();
    private ValidTextFieldSource txtInstr;
    private ResourceComboBox cbxDevice;
    private ValidTextField txtChannel;
    private JComboBox cbxProgram = new JComboBox();
    private DefaultComboBoxModel cbxModel;
    private PlayerButton btnPlay;
    /**
     * Program entries shown in the combo box. Each entry must contain a hyphen, since
     * getProgramNumber takes the text before the first one.
     */
    private List<String> listInstr;
    private String mapName;

    /**
     * The model is built before initComponents, and cbxDevice.setValue runs after it because
     * cbxDevice is only created there.
     */
    public PlayerMapPanel(int mapNumber, String deviceName, List<String> selects) {
	mapName = "Map " + mapNumber;
	listInstr = selects;
	cbxModel = new DefaultComboBoxModel(listInstr.toArray());
	cbxProgram.setModel(cbxModel);
	initComponents();
	cbxDevice.setValue(deviceName);
    }

    @Override
    public void activatePanel()
    {
	btnPlay.activate();
    }

    @Override
    public void deactivatePanel()
    {
	// The lookup uses the instrument text as it is now. After a rename, the map is looked up under
	// the new name, and a new one is registered there if none exists.
	MapXml mapXml = GlobalResource.getInstance().getPlayerMap(txtInstr.getText());
	// A map added in this tab has none yet, so one is registered under its instrument.
	if (mapXml == null) {
	    mapXml = new MapXml(DocumentHelper.createElement(PlayerXml.MAP));
	    GlobalResource.getInstance().addPlayerMap(txtInstr.getText(), mapXml);
	}
	// Registration happens before writing, so the object held in GlobalResource is the one that
	// receives the field values.
	addMapToXml(mapXml);
	btnPlay.deactivate();
    }

    @Override
    public boolean isSet() {
	// Instrument, device and channel must all be set; the program choice is not checked.
	if (txtInstr.isSet() && cbxDevice.isSet() && txtChannel.isSet()) {
	    return true;
	} else {
	    return false;
	}
    }

    @Override
    public void setInvalid() {
	txtInstr.setInvalid();
	cbxDevice.setInvalid();
	txtChannel.setInvalid();
    }

    @Override
    public void setValid() {
	txtInstr.setValid();
	cbxDevice.setValid();
	txtChannel.setValid();
    }

    @Override
    public String getName() {
	return mapName;
    }

    public JTextField getNameKey() {
	return txtInstr;
    }

    public void setMapXml(MapXml mapXml) {
	// Registers the loaded map under its own instrument name before the fields are filled, so
	// deactivatePanel finds this same object while the name is unchanged.
	GlobalResource.getInstance().addPlayerMap(mapXml.getInstrument(), mapXml);
	txtInstr.setValue(mapXml.getInstrument());
	cbxDevice.setValue(mapXml.getAttributeFor("device"));
	txtChannel.setText(mapXml.getChannel());

	// get index of combo box from program string
	String program = mapXml.getProgram();
	// A stored program selects the first entry with a matching number, for example "12" selects
	// "12-Marimba". If no program is stored or none matches, index 0 is chosen.
	if (program != null) {
	    int index = getIndexForProgram(program);
	    cbxProgram.setSelectedIndex(index);
	} else {
	    cbxProgram.setSelectedIndex(0);
	}
    }

    public void addMapToXml(MapXml mapXml) {
	mapXml.setAttributeFor("instrument", txtInstr.getText());
	mapXml.setAttributeFor("device", cbxDevice.getValue());
	mapXml.setAttributeFor("channel", txtChannel.getText());
	// The selected item is cast to String and trimmed before the comparison. With "-- None"
	// chosen, no program attribute is set, and any program the map already holds stays as it was.
	String program = ((String) cbxProgram.getSelectedItem()).trim();
	if (!"-- None".equals(program)) {
	    // Only the number before the first hyphen is stored, not the entry's name.
	    mapXml.setAttributeFor("program", getProgramNumber(program));
	}
    }

    //=============================================================
    //================   Private Helper Methods   =================
    //=============================================================
    private void initComponents() {
	setLayout(new GridBagLayout());

	JLabel lblTitle = dg.buildHeading(mapName);
	JLabel lblInstrument = new JLabel("Instrument");
	JLabel lblDevice = new JLabel("Device");
	JLabel lblChannel = new JLabel("Channel");
	JLabel lblProgram = new JLabel("Program");
	btnPlay = new PlayerButton("Sample Instrument");

	txtInstr = dg.buildValidTextFieldSource(DesignGui.TEXT_FIELD_SIZE.MEDIUM, GlobalResource.FIELDS.INSTRUMENT);
	cbxDevice = dg.buildResourceComboBox(DesignGui.TEXT_FIELD_SIZE.MEDIUM, GlobalResource.FIELDS.DEVICE);
	txtChannel = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
	// The button's action runs sampleInstrument; activatePanel and deactivatePanel call the
	// button's activate and deactivate.
	btnPlay.addActionListener(e -> sampleInstrument());

	setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
	// add components to panel
	add(lblTitle, dg.buildGBConstraints(0, 0, 2, 1));
	add(lblInstrument, dg.buildGBConstraints(0, 1, 1, 1));
	add(txtInstr, dg.buildGBConstraints(1, 1, 1, 1));
	add(lblDevice, dg.buildGBConstraints(2, 1, 1, 1));
	add(cbxDevice, dg.buildGBConstraints(3, 1, 1, 1));
	add(lblChannel, dg.buildGBConstraints(4, 1, 1, 1));
	add(txtChannel, dg.buildGBConstraints(5, 1, 1, 1, 1.0, 0.0));

	add(lblProgram, dg.buildGBConstraints(0, 2, 1, 1));
	add(cbxProgram, dg.buildGBConstraints(1, 2, 1, 1));
	add(btnPlay, dg.buildGBConstraints(2, 2, 2, 1));
    }

    private void sampleInstrument() {
	// The first entry never plays, and the channel must be all digits. NumberUtils.isDigits is
	// false for empty text, so an empty channel plays nothing.
	if (cbxProgram.getSelectedIndex() > 0 && NumberUtils.isDigits(txtChannel.getText())) {
	    try {
		int channel = Integer.parseInt(txtChannel.getText());
		// The program is the number the chosen entry starts with, "33-Fingered Bass" plays 33.
		int program = Integer.parseInt(getProgramNumber((String) cbxProgram.getSelectedItem()));
		MidiPlayer midiPlayer = btnPlay.getMidiPlayer();
		midiPlayer.setInstrument(program, channel);
		// play scale
		midiPlayer.addRest(1);
		midiPlayer.addNote("C4");
		midiPlayer.addNote("C4#");
		midiPlayer.addNote("D4");
		midiPlayer.addNote("D4#");
		midiPlayer.addNote("E4");
		midiPlayer.addNote("F4");
		midiPlayer.addNote("F4#");
		midiPlayer.addNote("G4");
		midiPlayer.addNote("G4#");
		midiPlayer.addNote("A4");
		midiPlayer.addNote("A4#");
		midiPlayer.addNote("B4");
		midiPlayer.play();
	    } catch (Throwable e) {
		// Failures while sampling are printed and not rethrown, so the panel stays usable.
		e.printStackTrace();
		System.out.println("Error Playing Instrument melody." + e.getMessage());
	    }
	}
    }

    /**
     * Searches the entries in order, comparing each one's number with program. It returns 0 when
     * none match, so an unknown program falls back to the first entry.
     */
    private int getIndexForProgram(String program) {
	for (int i = 0; i < listInstr.size(); i++) {
	    String compare = getProgramNumber(listInstr.get(i));
	    if (program.equals(compare)) {
		return i;
	    }
	}
	return 0;
    }

    /**
     * Returns the text before the first hyphen: "12-Marimba" gives "12". For text without a
     * hyphen, indexOf returns -1 and substring throws.
     */
    private String getProgramNumber(String text) {
	int end = text.indexOf("-");
	return text.substring(0, end);
    }
}
