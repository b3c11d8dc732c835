/*
 * Builds the edit form for one controller LFO: a numbered heading, text fields for the LFO class
 * and its numeric settings, and two selection panels for the rotation unit and the controller.
 * setControllerLFOXml fills the form from a ControllerLFOXml, and addControllerLFOXml writes the
 * form back into one. Both methods use the same value keys. The panel listens to its own selection
 * panels, so a rotation-unit change enables or clears the instrument field through setSelection.
 * Completeness and the valid or invalid marking depend on the LFO field alone.
 */
package org.drarevex.songwriter.panel.player;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.drarevex.songwriter.document.player.ControllerLFOXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.SelectionPanelListener;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.panel.listPanel.PanelDisplayed;

public class ControllerLFOPanel extends PanelDisplayed implements Validatable,SelectionPanelListener{

	/**
	 * Heading text and the value getName returns, built from the constructor's number: 3 gives
	 * "LFO 3".
	 */
	private String lfoName;

	public ControllerLFOPanel(int lfoNumber) {
		lfoName = "LFO " + lfoNumber;
		initComponents();
	}

	/**
	 * The class value goes into the LFO field, and every other field reads the value stored under
	 * its key. These keys must stay identical to the ones addControllerLFOXml writes, or a saved
	 * value will not come back when the form is reloaded.
	 */
	public void setControllerLFOXml(ControllerLFOXml controlLfoXml){
		txtLfo.setText(controlLfoXml.getClassValue());
		selectionRotationUnit.setText(controlLfoXml.getValueFor("rotationUnit"));
		txtInstrument.setText(controlLfoXml.getValueFor("instrument"));
		txtSpeed.setText(controlLfoXml.getValueFor("speed"));
		txtPhase.setText(controlLfoXml.getValueFor("phase"));
		txtMinAmp.setText(controlLfoXml.getValueFor("minAmplitude"));
		txtMaxAmp.setText(controlLfoXml.getValueFor("maxAmplitude"));
		txtMinValue.setText(controlLfoXml.getValueFor("minValue"));
		txtMaxValue.setText(controlLfoXml.getValueFor("maxValue"));
		txtMin.setText(controlLfoXml.getValueFor("minimum"));
		txtMax.setText(controlLfoXml.getValueFor("maximum"));
		selectionController.setText(controlLfoXml.getValueFor("controller"));
		txtDevice.setText(controlLfoXml.getValueFor("device"));
		txtChannel.setText(controlLfoXml.getValueFor("channel"));
	}
	
	/**
	 * Nothing moves on activation or deactivation; form values reach the XML only when
	 * addControllerLFOXml is called.
	 */
	@Override
	public void activatePanel()
	{
		// do nothing
	}
	
	/**
	 * Copies the LFO field into the class value and every other field under the same keys that
	 * setControllerLFOXml reads, so saving and reloading give the same form.
	 */
	public void addControllerLFOXml(ControllerLFOXml controlLfoXml){
		controlLfoXml.setClassValue(txtLfo.getText());
		controlLfoXml.setValueFor("rotationUnit", selectionRotationUnit.getText());
		controlLfoXml.setValueFor("instrument", txtInstrument.getText());
		controlLfoXml.setValueFor("speed", txtSpeed.getText());
		controlLfoXml.setValueFor("phase", txtPhase.getText());
		controlLfoXml.setValueFor("minAmplitude", txtMinAmp.getText());
		controlLfoXml.setValueFor("maxAmplitude", txtMaxAmp.getText());
		controlLfoXml.setValueFor("minValue", txtMinValue.getText());
		controlLfoXml.setValueFor("maxValue", txtMaxValue.getText());
		controlLfoXml.setValueFor("minimum", txtMin.getText());
		controlLfoXml.setValueFor("maximum", txtMax.getText());
		controlLfoXml.setValueFor("controller", selectionController.getText());
		controlLfoXml.setValueFor("device", txtDevice.getText());
		controlLfoXml.setValueFor("channel", txtChannel.getText());
	}
	
	@Override
	public void deactivatePanel()
	{
		// do nothing
	}
	
	@Override
	public String getName(){
		return lfoName;
	}

	/**
	 * Only the LFO field decides completeness; the numeric fields and both selections are not
	 * consulted here.
	 */
	@Override
	public boolean isSet(){
		return txtLfo.isSet();
	}

	/**
	 * Marks only the LFO field, matching what isSet checks; setValid does the same.
	 */
	@Override
	public void setInvalid(){
		txtLfo.setInvalid();
	}
	
	@Override
	public void setValid(){
		txtLfo.setValid();
	}

	/**
	 * This panel is the listener for both selection panels, but only the rotation unit counts. Any
	 * unit other than ACTIVITY clears and disables the instrument field, so no instrument value is
	 * carried into the XML for other units.
	 */
	@Override
	public void setSelection(String text)
	{
	   // if rotation type is ACTIVITY field of instrument is enabled.  
	   if(ControllerLFOXml.ROTATION_UNITS.ACTIVITY.value().equals(selectionRotationUnit.getText())){
	  	// Re-enabling does not restore text the field lost when another unit was chosen, so it
	  	// comes back empty.
	  	txtInstrument.setEnabled(true);
	  }else{
	  	txtInstrument.setText("");
	  	txtInstrument.setEnabled(false);
	  }
	}
	
	//=============================================================
	//================  Private Built-In Methods  =================
	//=============================================================
	/**
	 * Gets the list of rotation units.
	 */
	private List<String> getRotationUnitList(){
		// Choices for the rotation-unit selection, in the order SONG, BEAT, SECOND, ACTIVITY;
		// ACTIVITY is the value setSelection compares against.
		List<String> units = new ArrayList<String>();
		units.add(ControllerLFOXml.ROTATION_UNITS.SONG.value());
		units.add(ControllerLFOXml.ROTATION_UNITS.BEAT.value());
		units.add(ControllerLFOXml.ROTATION_UNITS.SECOND.value());
		units.add(ControllerLFOXml.ROTATION_UNITS.ACTIVITY.value());
		return units;
	}

	private List<String> getControllerList(){
		// Sixteen controller choices for the controller selection, taken from the ControllerLFOXml
		// constants in this fixed order.
		List<String> controllers = new ArrayList<String>();
		controllers.add(ControllerLFOXml.CONTROLLERS.PITCH_BEND.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.MODULATION_WHEEL.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.BREATH.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.FOOT_PEDAL.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.VOLUME.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.BALANCE.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.PAN.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.EXPRESSION.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.EFFECT1.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.EFFECT2.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.VARIATION.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.TIMBRE.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.RELEASE_TIME.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.ATTACK_TIME.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.BRIGHTNESS.value());
		controllers.add(ControllerLFOXml.CONTROLLERS.MILLI_BPM.value());
		return controllers;
	}

   /**
    * Runs from the constructor after the field initializers, so the fields created at declaration
    * already exist and are only sized here. txtLfo, txtInstrument, txtDevice and both selection
    * panels are created here, and setControllerLFOXml needs them non-null.
    */
   private void initComponents(){
		DesignGui dg = DesignGui.getInstance();
		setLayout(new GridBagLayout());

		JLabel lblTitle = dg.buildHeading(lfoName);
		JLabel lblLfo = new JLabel("LFO");
		JLabel lblInstrument = new JLabel("Instrument");
		JLabel lblSpeed = new JLabel("Speed");
		JLabel lblPhase = new JLabel("Phase");
		JLabel lblMinAmplitude = new JLabel("Min Amplitude");
		JLabel lblMaxAmplitude = new JLabel("Max Amplitude");
		JLabel lblMinValue = new JLabel("Min Value");
		JLabel lblMaxValue = new JLabel("Max Value");
		JLabel lblMinimum = new JLabel("Minimum");
		JLabel lblMaximum = new JLabel("Maximum");
		JLabel lblDevice = new JLabel("Device");
		JLabel lblChannel = new JLabel("Channel");
		
		txtLfo = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		// Passing this as the listener sends changes from both selection panels to setSelection.
		selectionRotationUnit = new SelectionPanel(DesignGui.SHADE.LIGHT,"Rotation Unit",getRotationUnitList(),this,false);
		txtInstrument = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		// Starts disabled; only setSelection seeing ACTIVITY enables it.
		txtInstrument.setEnabled(false);
		dg.setSmallTextSize(txtSpeed);
		dg.setSmallTextSize(txtPhase);
		dg.setSmallTextSize(txtMinAmp);
		dg.setSmallTextSize(txtMaxAmp);
		dg.setSmallTextSize(txtMinValue);
		dg.setSmallTextSize(txtMaxValue);
		dg.setSmallTextSize(txtMin);
		// Minimum and maximum are the only fields marked as not required here.
		txtMin.setNotRequired(true);
		txtMax.setNotRequired(true);
		dg.setSmallTextSize(txtMax);
		selectionController = new SelectionPanel(DesignGui.SHADE.LIGHT,"Controller",getControllerList(),this,false);
		txtDevice = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.MEDIUM);
		dg.setSmallTextSize(txtChannel);

		// Draws a one-pixel black line along the top edge only; the other three sides have zero
		// width.
		setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black));
		
		
		add(lblTitle,dg.buildGBConstraints(0,0,2,1));
		add(lblLfo,dg.buildGBConstraints(0,1,1,1));
		add(txtLfo,dg.buildGBConstraints(1,1,1,1));
		add(selectionRotationUnit,dg.buildGBConstraints(2,1,2,1));
		add(lblInstrument,dg.buildGBConstraints(4,1,1,1));
		add(txtInstrument,dg.buildGBConstraints(5,1,1,1));

		add(lblSpeed,dg.buildGBConstraints(0,2,1,1));
		add(txtSpeed,dg.buildGBConstraints(1,2,1,1));
		add(lblPhase,dg.buildGBConstraints(2,2,1,1));
		add(txtPhase,dg.buildGBConstraints(3,2,1,1));
		add(lblMinAmplitude,dg.buildGBConstraints(4,2,1,1));
		add(txtMinAmp,dg.buildGBConstraints(5,2,1,1));

		add(lblMaxAmplitude,dg.buildGBConstraints(0,3,1,1));
		add(txtMaxAmp,dg.buildGBConstraints(1,3,1,1));
		add(lblMinValue,dg.buildGBConstraints(2,3,1,1));
		add(txtMinValue,dg.buildGBConstraints(3,3,1,1));
		add(lblMaxValue,dg.buildGBConstraints(4,3,1,1));
		add(txtMaxValue,dg.buildGBConstraints(5,3,1,1));

		add(lblMinimum,dg.buildGBConstraints(0,4,1,1));
		add(txtMin,dg.buildGBConstraints(1,4,1,1));
		add(lblMaximum,dg.buildGBConstraints(2,4,1,1));
		add(txtMax,dg.buildGBConstraints(3,4,1,1));
		add(selectionController,dg.buildGBConstraints(4,4,2,1));

		add(lblDevice,dg.buildGBConstraints(0,5,1,1));
		add(txtDevice,dg.buildGBConstraints(1,5,1,1));
		add(lblChannel,dg.buildGBConstraints(2,5,1,1));
		add(txtChannel,dg.buildGBConstraints(3,5,1,1));
	}

	//=============================================================
	//================   Private Built-In Variables  ==============
	//=============================================================
	private ValidTextField txtLfo;
	private SelectionPanel selectionRotationUnit;
	private ValidTextField txtInstrument;
	/**
	 * Speed and phase are created with TYPE.DOUBLE, while the amplitude, value, limit and channel
	 * fields use TYPE.INT.
	 */
	private ValidTextField txtSpeed = new ValidTextField(ValidTextField.TYPE.DOUBLE);
	private ValidTextField txtPhase = new ValidTextField(ValidTextField.TYPE.DOUBLE);
	private ValidTextField txtMinAmp = new ValidTextField(ValidTextField.TYPE.INT);
	private ValidTextField txtMaxAmp = new ValidTextField(ValidTextField.TYPE.INT);
	private ValidTextField txtMinValue = new ValidTextField(ValidTextField.TYPE.INT);
	private ValidTextField txtMaxValue = new ValidTextField(ValidTextField.TYPE.INT);
	private ValidTextField txtMin = new ValidTextField(ValidTextField.TYPE.INT);
	private ValidTextField txtMax = new ValidTextField(ValidTextField.TYPE.INT);
	private SelectionPanel selectionController;
	private ValidTextField txtDevice;
	private ValidTextField txtChannel = new ValidTextField(ValidTextField.TYPE.INT);

}
