/*
 * Maps an engine name string to the matching settings panel and lists every engine name for
 * selection. getSequenceEngine compares the text with each enum name in turn and returns a new
 * panel; only the arpeggio, chord, melody and pad panels receive the shade. getSequenceEngines
 * builds its list in enum declaration order.
 */
package org.drarevex.songwriter.panel.arrangements.sequenceEngines;

import java.util.ArrayList;
import java.util.List;

import org.drarevex.songwriter.panel.helpers.DesignGui;

public class SequencePatternPanelFactory
{
	
	public static enum SEQ_ENGINE
	{
		ARPEGGIO("ArpeggioSequenceEngine",true),
		CHORD("ChordSequenceEngine"),
		DRUM("DrumSequenceEngine"),
		FREE_MULTI_PATTERN("FreeMultiPatternSequenceEngine"),
		FREE_PATTERN("FreePatternSequenceEngine"),
		MELODY("MelodySequenceEngine"),
		MULTI_PATTERN("MultiPatternSequenceEngine"),
		PAD("PadSequenceEngine"),
		PATTERN("PatternSequenceEngine");
		
		/**
		 * The exact text compared in getSequenceEngine and listed by getSequenceEngines, so
		 * changing it changes which saved names are recognised.
		 */
		private String name;
		private boolean normalizeChords;
		
		SEQ_ENGINE(String name)
		{
			this.name = name;
		}
		
		SEQ_ENGINE(String name, boolean normalizeChords)
		{
			this.name = name;
		}
		
		public String getName()
		{
			return this.name;
		}
	};
	
	public static SequenceEnginePanel getSequenceEngine(String text, DesignGui.SHADE shade)
	{
		if (SEQ_ENGINE.ARPEGGIO.getName().equals(text))
			return new ArpeggioSequenceEnginePanel(shade);
		if (SEQ_ENGINE.CHORD.getName().equals(text))
			return new ChordSequenceEnginePanel(shade);
		if (SEQ_ENGINE.DRUM.getName().equals(text))
			return new DrumSequenceEnginePanel();
		if (SEQ_ENGINE.FREE_MULTI_PATTERN.getName().equals(text))
			return new FreeMultiPatternSequenceEnginePanel();
		if (SEQ_ENGINE.FREE_PATTERN.getName().equals(text))
			return new FreePatternSequenceEnginePanel();
		if (SEQ_ENGINE.MELODY.getName().equals(text))
			return new MelodySequenceEnginePanel(shade);
		if (SEQ_ENGINE.MULTI_PATTERN.getName().equals(text))
			return new MultiPatternSequenceEnginePanel();
		if (SEQ_ENGINE.PAD.getName().equals(text))
			return new PadSequenceEnginePanel(shade);
		if (SEQ_ENGINE.PATTERN.getName().equals(text))
			return new PatternSequenceEnginePanel();
		// Any other text, including null or a name in a different case, falls through to the plain
		// base panel rather than failing; for example "padSequenceEngine" yields a
		// SequenceEnginePanel.
		return new SequenceEnginePanel();
	}
	
	public static List<String> getSequenceEngines()
	{
		// A new list is built on each call, so a caller may change it without affecting later
		// calls.
		List<String> sequences = new ArrayList<String>();
		sequences.add(SEQ_ENGINE.ARPEGGIO.getName());
		sequences.add(SEQ_ENGINE.CHORD.getName());
		sequences.add(SEQ_ENGINE.DRUM.getName());
		sequences.add(SEQ_ENGINE.FREE_MULTI_PATTERN.getName());
		sequences.add(SEQ_ENGINE.FREE_PATTERN.getName());
		sequences.add(SEQ_ENGINE.MELODY.getName());
		sequences.add(SEQ_ENGINE.MULTI_PATTERN.getName());
		sequences.add(SEQ_ENGINE.PAD.getName());
		sequences.add(SEQ_ENGINE.PATTERN.getName());
		return sequences;
	}
}
