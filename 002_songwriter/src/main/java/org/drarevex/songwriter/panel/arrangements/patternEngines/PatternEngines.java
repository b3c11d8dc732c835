/*
 * Names the four pattern-engine kinds; getName gives the string that PatternEngineFactory compares
 * to choose a panel.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

public enum PatternEngines
{
    STRING("StringPatternEngine"),
    RANDOM_FRAGMENT("RandomFragmentPatternEngine"),
    RANDOM("RandomPatternEngine"),
    CRESCENDO("CrescendoPatternEngine");
    
    private String name;
    PatternEngines(String name)
    {
        this.name=name;
    }
    
    public String getName()
    {
        return name;
    }
}
