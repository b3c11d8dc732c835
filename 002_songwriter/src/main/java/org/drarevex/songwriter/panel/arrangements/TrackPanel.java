/*
 * Swing panel that edits one track of an arrangement: its instrument, transposition, sequence
 * engine, a scrolling stack of pattern engines, pattern-engine groups, patterns and conditional
 * patterns, and a column of activity vectors. setTrackXml fills the sub-panels from a TrackXml,
 * and addTrackToXml writes them back in the same kind order. Picking a sequence engine calls back
 * into setSelection, which installs that engine's panel; that panel decides which add buttons show
 * and how many activity vectors may be added. The four row lists, the patternRows counter and the
 * alternating row shade are shared by loading and by the add buttons. The Validatable methods
 * check and mark only the row kinds the current engine reports as needed.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.document.arrangements.ConditionalPatternXml;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.document.arrangements.PatternEnginesXml;
import org.drarevex.songwriter.document.arrangements.PatternXml;
import org.drarevex.songwriter.document.arrangements.TrackXml;
import org.drarevex.songwriter.panel.arrangements.sequenceEngines.SequenceEnginePanel;
import org.drarevex.songwriter.panel.arrangements.sequenceEngines.SequencePatternPanelFactory;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ResourceComboBox;
import org.drarevex.songwriter.panel.helpers.SelectionPanel;
import org.drarevex.songwriter.panel.helpers.SelectionPanelListener;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;
import org.drarevex.songwriter.resources.GlobalResource;

public class TrackPanel extends JPanel implements Validatable, SelectionPanelListener{

	/**
	 * Toggled by getPatternBackgroundShade on each new row; true means the next row gets LIGHT.
	 */
	private boolean patternBackground = true;
	/**
	 * Running row index handed to each new row panel. Rows of all four kinds share this one count,
	 * so indexes run on across kinds.
	 */
	private int patternRows = 0;
	private List<PatternEngineGenericPanel> patternEngine = new ArrayList<>();
	private List<PatternEnginesPanel> patternEngines = new ArrayList<>();
	private List<PatternPanel> pattern = new ArrayList<>();
	private List<ConditionalPatternPanel> conditionalPattern = new ArrayList<>();
	/**
	 * Typed as JComboBox but filled with ResourceComboBox instances; addTrackToXml reads each
	 * one's selected item as the activity vector text.
	 */
	private List<JComboBox> vectors = new ArrayList<>();
	
	private DesignGui dg = DesignGui.getInstance();
	/**
	 * Stays null until setSelection gets a panel from the factory, so several methods check it
	 * before use.
	 */
	private SequenceEnginePanel pnlCurrentSequence;
	private ResourceComboBox cbxInstrument;
	private ValidRandomTextField transPanel;
	private SelectionPanel pnlSequenceEngine;	
	private JPanel pnlButton;
	private JScrollPane scrlPanePattern = new JScrollPane();
	private JPanel pnlPattern = new JPanel();
	private JButton btnAddPatternEngs =  new JButton("Add Pattern Engines");
	private JButton btnAddPatternEng =  new JButton("Add Pattern Engine");
	private JButton btnAddPattern =  new JButton("Add Pattern");
	private JButton btnAddCondPattern =  new JButton("Add Conditional Pattern");
	private JPanel pnlActVect = new JPanel(new GridBagLayout());
	private JLabel lblValidate;
	private JButton btnAddActVect;
	/**
	 * One label reused across engine changes; setSelection adds it for limited engines and removes
	 * it otherwise.
	 */
	private JLabel lblActVectLimit = new JLabel();	
	private DesignGui.SHADE shade;
	
	/**
	 * The shade colours this panel and is passed to the engine panel and sub-fields, and i is used
	 * only in the "Track i" heading.
	 */
	public TrackPanel(DesignGui.SHADE shade, int i){
		this.shade = shade;
		this.setBackground(shade.color());
		initComponents(shade, i);
	}

	/**
	 * @return <b>true</b> if the Instrument, Sequence Engine and at least
	 * one Pattern Engine/Pattern has been added to this track
	 */
	@Override
	public boolean isSet() {
		// Instrument and sequence engine must both be set. Each row kind the engine needs must
		// then have at least one row.
		if(!this.isThisSet()) return false;
		Iterator iter = null;
		if(pnlCurrentSequence.needPatternEngine()){
			if(patternEngine.isEmpty()) return false;
			// Each matching branch replaces iter, so the per-row check below walks the list of the
			// last needed kind in the order engine, engine groups, patterns, conditional patterns.
			iter = patternEngine.iterator();
		}
		if(pnlCurrentSequence.needPatternEngines()){
			if(patternEngines.isEmpty()) return false;
			iter = patternEngines.iterator();
		}
		if(pnlCurrentSequence.needPattern()){
			if(pattern.isEmpty()) return false;
			iter = pattern.iterator();
		}	
		if(pnlCurrentSequence.needConditionalPattern()){
			if(conditionalPattern.isEmpty()) return false;
			iter = conditionalPattern.iterator();
		}
		if(iter != null){
			while(iter.hasNext()){
				// The raw Iterator works for all four lists because each row panel type is cast to
				// Validatable here.
				Validatable v = (Validatable) iter.next();
				if(!v.isSet()) return false;
			}
		}
		return true;
	}

	/** 
	 * Set this panel and all of its sub-panels as valid - no style to indicate
	 * an invalid condition
	 */
	@Override
	public void setValid() {
		cbxInstrument.setValid();
		pnlSequenceEngine.setValid();
		// Row lists are only cleared when no engine panel exists, because the engine decides which
		// row kinds count.
		if(pnlCurrentSequence != null){
			if(pnlCurrentSequence.needPatternEngine()){
				Iterator<PatternEngineGenericPanel> iter = patternEngine.iterator();
				while(iter.hasNext()){
					PatternEngineGenericPanel v = iter.next();
					v.setValid();
				}
			}
			if(pnlCurrentSequence.needPatternEngines()){
				Iterator<PatternEnginesPanel> iter = patternEngines.iterator();
				while(iter.hasNext()){
					PatternEnginesPanel v = iter.next();
					v.setValid();
				}
			}
			if(pnlCurrentSequence.needPattern()){
				Iterator<PatternPanel> iter = pattern.iterator();
				while(iter.hasNext()){
					PatternPanel v = iter.next();
					v.setValid();
				}
			}	
			if(pnlCurrentSequence.needConditionalPattern()){
				Iterator<ConditionalPatternPanel> iter = conditionalPattern.iterator();
				while(iter.hasNext()){
					ConditionalPatternPanel v = iter.next();
					v.setValid();
				}
			}
		}
		// Clearing the text and making the label transparent hides the invalid shade that
		// setPatternsInvalid set.
		lblValidate.setText("");
		lblValidate.setOpaque(false);
	}
	
	/**
	 * If something in panel is not valid, then set this panel and all of its 
	 * sub-panels as invalid
	 */
	@Override
	public void setInvalid() {
		// When the top fields are filled, setValid first clears all old marks and the message, so
		// only the marks below remain. Otherwise the instrument and engine fields are marked and
		// any earlier message stays.
		if(isThisSet()) 
			setValid();
		else{
			cbxInstrument.setInvalid();
			pnlSequenceEngine.setInvalid();
		}
		// With no sequence engine chosen yet there are no engine fields or pattern rows to mark.
		if(pnlCurrentSequence == null) return;
		// Each needed row kind marks all its rows. An empty needed list puts a message in
		// lblValidate, and a later empty kind overwrites an earlier message.
		pnlCurrentSequence.setInvalid();
		if(pnlCurrentSequence.needPatternEngine()){
			Iterator<PatternEngineGenericPanel> iter = patternEngine.iterator();
			while(iter.hasNext()){
				PatternEngineGenericPanel v = iter.next();
				v.setInvalid();
			}
			if(patternEngine.isEmpty()) 
				setPatternsInvalid("At least one Pattern Engine is required.");
		}
		if(pnlCurrentSequence.needPatternEngines()){
			Iterator<PatternEnginesPanel> iter = patternEngines.iterator();
			while(iter.hasNext()){
				PatternEnginesPanel v = iter.next();
				v.setInvalid();
			}
			if(patternEngines.isEmpty()) 
				setPatternsInvalid("At least one Pattern Engines is required.");
		}
		if(pnlCurrentSequence.needPattern()){
			Iterator<PatternPanel> iter = pattern.iterator();
			while(iter.hasNext()){
				PatternPanel v = iter.next();
				v.setInvalid();
			}
			if(pattern.isEmpty()) 
				setPatternsInvalid("At least one Pattern is required.");
		}	
		if(pnlCurrentSequence.needConditionalPattern()){
			Iterator<ConditionalPatternPanel> iter = conditionalPattern.iterator();
			while(iter.hasNext()){
				ConditionalPatternPanel v = iter.next();
				v.setInvalid();
			}
			if(conditionalPattern.isEmpty()) 
				setPatternsInvalid("At least one Conditional Pattern is required.");
		}
	}
	
	public void setTrackXml(TrackXml trackXml){
		String instrument = trackXml.getValueFor("instrument");
		cbxInstrument.setValue(instrument);
		// Transposition is read from its own child element of the track.
		transPanel.setSimpleXml(trackXml.getSimpleXml("transposition"));
		SequenceEngineXml sequenceEngineXml = trackXml.getSequenceEngine();
		pnlSequenceEngine.setText(sequenceEngineXml.getClassValue());
		// The engine settings are copied only if an engine panel exists when this runs; otherwise
		// only the selection text is set.
		if(pnlCurrentSequence != null){
			pnlCurrentSequence.setSequenceEngineXml(sequenceEngineXml);
		}
		// All rows are dropped and patternRows reset before rebuilding, so loaded rows are
		// numbered from 0 and none from before survive. The shade toggle is not reset, so the
		// first loaded row continues the previous alternation.
		patternEngine.clear();
		patternEngines.clear();
		pattern.clear();
		conditionalPattern.clear();
		pnlPattern.removeAll();
		patternRows = 0;
		// Rows are rebuilt in a fixed kind order: engine groups, then single engines, then
		// patterns, then conditional patterns. With two groups and one pattern the rows get
		// indexes 0, 1 and 2.
		Iterator<PatternEnginesXml> patEngsIter = sequenceEngineXml.getPatternEngines().iterator();
		while(patEngsIter.hasNext()){
			PatternEnginesXml patEngsXml = patEngsIter.next();
			PatternEnginesPanel patEngsPanel = new PatternEnginesPanel(patternRows, getPatternBackgroundShade());
			patEngsPanel.setPatternEnginesXml(patEngsXml);
			// Engine groups get the track's instrument. changeInstrument later keeps it in step
			// with the combo box.
			patEngsPanel.setInstrument(instrument);
			pnlPattern.add(patEngsPanel);
			patternRows++;
			patternEngines.add(patEngsPanel);
		}	
		Iterator<PatternEngineXml> patEngIter = sequenceEngineXml.getPatternEngine().iterator();
		while(patEngIter.hasNext()){
			PatternEngineXml patEngXml = patEngIter.next();
			PatternEngineGenericPanel patEngPanel = new PatternEngineGenericPanel(
					getPatternBackgroundShade(),patternRows, true);
			patEngPanel.setPatternEngineXml(patEngXml);
			pnlPattern.add(patEngPanel);
			patternRows++;
			patternEngine.add(patEngPanel);
		}	
		Iterator<PatternXml> patIter = sequenceEngineXml.getPattern().iterator();
		while(patIter.hasNext()){
			PatternXml patXml = patIter.next();
			PatternPanel patPanel = new PatternPanel(getPatternBackgroundShade(), patternRows);
			patPanel.setPatternXml(patXml);
			pnlPattern.add(patPanel);
			patternRows++;
			pattern.add(patPanel);
		}	
		Iterator<ConditionalPatternXml> conPatIter = sequenceEngineXml.getConditionalPattern().iterator();
		while(conPatIter.hasNext()){
			ConditionalPatternXml conPatXml = conPatIter.next();
			ConditionalPatternPanel conPatPanel = new ConditionalPatternPanel(
					getPatternBackgroundShade(), patternRows);
			conPatPanel.setConditionalPatternXml(conPatXml);
			pnlPattern.add(conPatPanel);
			patternRows++;
			conditionalPattern.add(conPatPanel);
		}
		// revalidate makes Swing lay out the rows just added to the box.
		pnlPattern.revalidate();
		
		// Activity vectors are rebuilt from scratch, one combo per stored string, in grid rows 0,
		// 1, 2 and so on in stored order.
		pnlActVect.removeAll();
		this.vectors.clear();
		Iterator<String> iterActVect = trackXml.getActivityVectors().iterator();
		int i = 0;
		while(iterActVect.hasNext()){
			String text = iterActVect.next();
			ResourceComboBox cbxVector =  dg.buildResourceComboBox(
					DesignGui.TEXT_FIELD_SIZE.MEDIUM,
					GlobalResource.FIELDS.ACTIVITY_VECTOR);
			cbxVector.setValue(text);
			this.vectors.add(cbxVector);
			pnlActVect.add(cbxVector, new GridBagConstraints(0,i,1,1,0.0,0.0,
					GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE,
					dg.getInsets(),0,0));
			i++;
		}
		pnlActVect.revalidate();
	}
	
	/**
	 * Writes to a TrackXml the caller supplies. Each row panel fills a fresh child from the
	 * matching add*Xml call, in the same kind order setTrackXml reads.
	 */
	public void addTrackToXml(TrackXml trackXml){
		trackXml.setValueFor("instrument",cbxInstrument.getValue());
		// An unset transposition field writes nothing, so the element keeps whatever it already
		// held.
		if(transPanel.isSet()) 
			transPanel.addSimpleToXml(trackXml.getSimpleXml("transposition"));
		SequenceEngineXml sequenceEngineXml = trackXml.getSequenceEngine();
		sequenceEngineXml.setClass(pnlSequenceEngine.getText());
		if(pnlCurrentSequence != null){
			pnlCurrentSequence.addSequenceEngineToXml(sequenceEngineXml);
		}
		Iterator<PatternEnginesPanel> patEngsIter = patternEngines.iterator();
		while(patEngsIter.hasNext()){
			PatternEnginesPanel pnl = patEngsIter.next();
			pnl.addPatternEnginesToXml(sequenceEngineXml.addPatternEnginesXml());
		}
		Iterator<PatternEngineGenericPanel> patEngIter = patternEngine.iterator();
		while(patEngIter.hasNext()){
			PatternEngineGenericPanel pnl = patEngIter.next();
			pnl.addPatternEngineToXml(sequenceEngineXml.addPatternEngineXml());
		}
		Iterator<PatternPanel> patIter = pattern.iterator();
		while(patIter.hasNext()){
			PatternPanel pnl = patIter.next();
			pnl.addPatternToXml(sequenceEngineXml.addPatternXml());
		}	
		Iterator<ConditionalPatternPanel> conPatIter = conditionalPattern.iterator();
		while(conPatIter.hasNext()){
			ConditionalPatternPanel pnl = conPatIter.next();
			pnl.addConditionalPatternToXml(sequenceEngineXml.addConditionalPatternXml());
		}	
		Iterator<JComboBox> vectorIter = vectors.iterator();
		while(vectorIter.hasNext()){
			JComboBox jComboBox = vectorIter.next();
			// The cast assumes the selected item is a String; a combo with nothing selected passes
			// null.
			trackXml.addActivityVectorToXml((String) jComboBox.getSelectedItem());
		}
	}
	
	public String getInstrument(){
		return cbxInstrument.getValue();
	}

	@Override
	public void setSelection(String text) {
		if(pnlCurrentSequence != null){
			this.remove(pnlCurrentSequence);
			pnlCurrentSequence = null;
		}
		pnlCurrentSequence = 
			SequencePatternPanelFactory.getSequenceEngine(text, this.shade);
		// The factory may return null for a name it does not know. Then nothing is added, and the
		// buttons and limit label keep their previous state.
		if(pnlCurrentSequence != null){
			this.add(pnlCurrentSequence,dg.buildGBConstraints(
					0,3,4,1));
			/*
			 * If this Add Button is not used with this Sequence Engine,
			 * hide the components
			 */
			pnlButton.setVisible(
					pnlCurrentSequence.keepPatternButtons());
			scrlPanePattern.setVisible(
					pnlCurrentSequence.keepPatternButtons());
			/*
			 * Set up and respond to the buttons this Sequence Engine needs
			 */ 
			pnlCurrentSequence.setButtonsNeeded(btnAddPatternEngs, btnAddPatternEng,
					btnAddPattern, btnAddCondPattern);
			/*
			 * If this Sequence only allows a limited number of Activity Vector,
			 * put a label indicating the limit beside the button, which
			 * addActivityVector keeps to
			 */
			if(pnlCurrentSequence.activityVectorLimit() != -1){
				lblActVectLimit.setText("(Activity Vector limit: " + 
						pnlCurrentSequence.activityVectorLimit() + ")");
				this.add(lblActVectLimit, 
						dg.buildGBConstraints(2,4,2,1));
			}else{
				this.remove(lblActVectLimit);
			}
			this.revalidate();
		}
	}

	private boolean isThisSet(){
		// Top-level check used by isSet and setInvalid, leaving out the engine-dependent rows.
		return cbxInstrument.isSet() && pnlSequenceEngine.isSet();
	}
	
	private void setPatternsInvalid(String text){
		// show the validate message with the invalid background shade
		lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
		lblValidate.setOpaque(true);
		lblValidate.setText(text);
	}
	
	private void addPatternEngines(){
		// Adding a row clears the "at least one" message, since that list is no longer empty.
		lblValidate.setText("");
		lblValidate.setOpaque(false);
		PatternEnginesPanel patternPanel = 
			new PatternEnginesPanel(
					patternRows, getPatternBackgroundShade());
		// Takes the instrument now selected; later changes reach it through changeInstrument.
		patternPanel.setInstrument(cbxInstrument.getValue());
		pnlPattern.add(patternPanel);
		patternRows++;
		patternEngines.add(patternPanel);
		// Revalidating the scroll pane re-lays out pnlPattern inside it so the new row appears.
		// The other add methods below do the same.
		scrlPanePattern.revalidate();
	}
	private void addPatternEngine(){
		lblValidate.setText("");
		lblValidate.setOpaque(false);
		PatternEngineGenericPanel patternPanel = 
			new PatternEngineGenericPanel(getPatternBackgroundShade(), 
					patternRows, true);
		pnlPattern.add(patternPanel);
		patternRows++;
		patternEngine.add(patternPanel);
		scrlPanePattern.revalidate();
	}
	private void addPattern(){
		lblValidate.setText("");
		lblValidate.setOpaque(false);
		PatternPanel patternPanel = 
			new PatternPanel(getPatternBackgroundShade(), patternRows);
		pnlPattern.add(patternPanel);
		patternRows++;
		pattern.add(patternPanel);
		scrlPanePattern.revalidate();
	}	
	private void addConditionalPattern(){
		lblValidate.setText("");
		lblValidate.setOpaque(false);
		ConditionalPatternPanel conPatternPanel = 
			new ConditionalPatternPanel(getPatternBackgroundShade(), patternRows);
		pnlPattern.add(conPatternPanel);
		patternRows++;
		conditionalPattern.add(conPatternPanel);
		scrlPanePattern.revalidate();
	}
	private void addActivityVector(){
		// Add Activity Vector Button. If limit is -1, that indicates
		// there is no limit set
		if((pnlCurrentSequence != null) &&
				((vectors.size() < pnlCurrentSequence.activityVectorLimit())
						|| (pnlCurrentSequence.activityVectorLimit() == -1))){
			ResourceComboBox cbxVector =  dg.buildResourceComboBox(
					DesignGui.TEXT_FIELD_SIZE.MEDIUM,
					GlobalResource.FIELDS.ACTIVITY_VECTOR);
			// The grid row is the current count read before the add, so new combos stack below
			// earlier ones at rows 0, 1, 2.
			pnlActVect.add(cbxVector, new GridBagConstraints(0,vectors.size(),1,1,0.0,0.0,
					GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL,
					dg.getInsets(),0,0));
			vectors.add(cbxVector);
			pnlActVect.revalidate();
		}	
	}
	
	private void changeInstrument(String newInstrument){
		// Only engine-group rows carry an instrument, so the other row kinds are left alone.
		this.patternEngines.forEach(e -> e.setInstrument(newInstrument));
	}
	
	private DesignGui.SHADE getPatternBackgroundShade(){
		// Alternates on every call, starting with LIGHT. Rows made one after another get LIGHT,
		// DARK, LIGHT, and the toggle carries over across add clicks and reloads.
		if(patternBackground){
			patternBackground = false;
			return DesignGui.SHADE.LIGHT;
		}
		patternBackground = true;
		return DesignGui.SHADE.DARK;
	}
	
    /**
     * Row 3 is left empty here; setSelection puts the sequence engine panel there. Row 4 holds the
     * activity vector button, and beside it the limit label of a limited engine.
     */
    private void initComponents(DesignGui.SHADE shade, int i) {
        this.setLayout(new GridBagLayout());
        this.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0,Color.black));
        // Vertical BoxLayout stacks the row panels top to bottom in the order they were added.
        pnlPattern.setLayout(new BoxLayout(pnlPattern,BoxLayout.Y_AXIS));
		transPanel = new ValidRandomTextField("Transposition", shade);
		JLabel lblTitle = dg.buildHeading("Track " + i);		
		JLabel lblInstrument = new JLabel("Instrument");
		JLabel lblActivityVector = new JLabel("Activity Vector");
		lblValidate = new JLabel("");
		pnlButton = new JPanel(new FlowLayout());
		pnlButton.setBackground(shade.color());
		
		// Each add button only appends a row; setSelection hands the buttons to the engine panel,
		// which decides which ones the user can use.
		btnAddPatternEngs.addActionListener(evt -> addPatternEngines());
		btnAddPatternEng.addActionListener(evt -> addPatternEngine());
		btnAddPattern.addActionListener(evt -> addPattern());
		btnAddCondPattern.addActionListener(evt -> addConditionalPattern());
	
		btnAddActVect = new JButton("Add Activity Vector");
		btnAddActVect.addActionListener(evt -> addActivityVector());	
		scrlPanePattern.setViewportView(pnlPattern);
		// Minimum and preferred sizes are both set so the GridBagLayout keeps the pattern area at
		// this size instead of shrinking it.
		scrlPanePattern.setMinimumSize(new Dimension(920, 680));
		scrlPanePattern.setPreferredSize(new Dimension(920, 680));
		scrlPanePattern.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		
		cbxInstrument =  dg.buildResourceComboBox(
				DesignGui.TEXT_FIELD_SIZE.MEDIUM,
				GlobalResource.FIELDS.INSTRUMENT);
		// Every instrument change is pushed to the existing engine-group rows; rows added later
		// read the combo directly.
		cbxInstrument.addActionListener(e -> {
				JComboBox comboBox = (JComboBox) e.getSource();
				changeInstrument((String)comboBox.getSelectedItem());
				});
		// This panel is passed as the listener, so choosing an engine calls setSelection.
		pnlSequenceEngine = new SelectionPanel(shade,
			"Sequence Engine", // label
			SequencePatternPanelFactory.getSequenceEngines(),
			this, // SelectionPanelListener
			true); //  required field	
		
		pnlButton.add(btnAddPatternEngs);
		pnlButton.add(btnAddPatternEng);
		pnlButton.add(btnAddPattern);
		pnlButton.add(btnAddCondPattern);
			
        this.add(lblTitle,  dg.buildGBConstraints(0,0));
        // lblValidate sits next to the title and carries the "at least one" messages from
        // setPatternsInvalid.
        this.add(lblValidate,  dg.buildGBConstraints(1,0));
		this.add(lblInstrument,  dg.buildGBConstraints(0,1));
		this.add(cbxInstrument,  dg.buildGBConstraints(1,1));
		this.add(pnlSequenceEngine,  dg.buildGBConstraints(2,1));
		this.add(transPanel,  dg.buildGBConstraints(0,2,4,1));	
		this.add(btnAddActVect,  dg.buildGBConstraints(0,4,2,1));
		this.add(lblActivityVector,  dg.buildGBConstraints(0,5));
		this.add(pnlActVect,  dg.buildGBConstraints(1,5));
		this.add(pnlButton,  dg.buildGBConstraints(0,6,4,1));
		// The pattern scroll pane is the last row and the only one here given a weight of 1.0.
		this.add(scrlPanePattern,  dg.buildGBConstraints(0,7,4,1,1.0,0.0));
    }
}
