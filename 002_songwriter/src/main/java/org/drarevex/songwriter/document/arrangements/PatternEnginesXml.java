package org.drarevex.songwriter.document.arrangements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Wraps a patternEngines element, the list of pattern engines of a sequence engine.
 */
public class PatternEnginesXml {
    
    private Element patternEnginesXml;
    
    public static final String PATTERN_ENGINE = "patternEngine";
    
    private List<PatternEngineXml> patternEngine;
    
    public PatternEnginesXml(Element patternEnginesXml){
        patternEngine = new ArrayList<>();
        this.patternEnginesXml = patternEnginesXml;
        
        Iterator<Element> patEngIter = patternEnginesXml.elements(PATTERN_ENGINE).iterator();
        while(patEngIter.hasNext()){
            patternEngine.add(new PatternEngineXml(patEngIter.next()));
        }
    }
    
    /**
     * getPatternEngine - returns the list of pattern engines
     * @return  - the pattern engine list
     */
    public List<PatternEngineXml> getPatternEngine(){
        return patternEngine;
    }
    
    /**
     * addPatternEngineXml - adds a new pattern engine element
     * @return  - the new pattern engine
     */
    public PatternEngineXml addPatternEngineXml(){
        PatternEngineXml patEngXml = 
                new PatternEngineXml(patternEnginesXml.addElement(PATTERN_ENGINE));
        patternEngine.add(patEngXml);
        return patEngXml;
    }
}
