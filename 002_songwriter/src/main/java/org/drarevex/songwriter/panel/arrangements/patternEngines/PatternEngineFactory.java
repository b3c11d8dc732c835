/*
 * Maps a pattern-engine name, as given by PatternEngines.getName, to the panel that edits it, and
 * lists the names a caller can offer. Both lookup methods test the name against each enum constant
 * in turn with equals, so a null or unknown name matches no branch.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.util.ArrayList;
import java.util.List;

import org.drarevex.songwriter.panel.helpers.DesignGui.SHADE;

public class PatternEngineFactory
{
    public static BasePatternEnginePanel getPatternEnginePanel(String className, SHADE shade, String label)
    {
        if(PatternEngines.STRING.getName().equals(className))
        {
            // STRING is the only case here that constructs a panel. Any name that reaches the end
            // gets null, so callers must check the result.
            return new StringPatternEnginePanel(shade,label);
        }
        if(PatternEngines.RANDOM.getName().equals(className))
        {
            
        }
        if(PatternEngines.RANDOM_FRAGMENT.getName().equals(className))
        {
            
        }
        if(PatternEngines.CRESCENDO.getName().equals(className))
        {
            
        }
        return null;
    }
    public static SubPatternEnginePanel getPatternEngineOld(String className, SHADE shade)
    {
        if(PatternEngines.STRING.getName().equals(className))
        {
            return new StringPatternEnginePanelOld(shade);
        }
        if(PatternEngines.RANDOM.getName().equals(className))
        {
            return new RandomPatternEnginePanelOld(shade);
        }
        if(PatternEngines.RANDOM_FRAGMENT.getName().equals(className))
        {
            return new RandomFragmentPatternEnginePanelOld(shade);
        }
        if(PatternEngines.CRESCENDO.getName().equals(className))
        {
            return new CrescendoPatternEnginePanelOld(shade);
        }
        // Unlike getPatternEnginePanel, an unmatched name yields a plain SubPatternEnginePanel
        // instead of null.
        return new SubPatternEnginePanel(shade);
    }
    /**
     * Builds a new list on each call, in the enum's declaration order, so a caller may modify it
     * without affecting later calls.
     */
    public static List<String> getPatternEngines()
    {
        List<String> patterns = new ArrayList<String>();
        patterns.add(PatternEngines.STRING.getName());
        patterns.add(PatternEngines.RANDOM_FRAGMENT.getName());
        patterns.add(PatternEngines.RANDOM.getName());
        patterns.add(PatternEngines.CRESCENDO.getName());
        return patterns;
    }
}
