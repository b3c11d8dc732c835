package org.drarevex.songwriter.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drarevex.songwriter.document.arrangements.ConditionalPatternXml;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.document.arrangements.PatternEnginesXml;
import org.drarevex.songwriter.document.arrangements.PatternXml;
import org.dom4j.Element;

/**
 * Wraps the sequenceEngine element. Its four child lists are built once and then grow only through
 * the add methods.
 */
public class SequenceEngineXml {
    
    private Element sequenceEngineXml;
    
    // the class key
    public static final String CLASS = "class";
        
    // the offset chances of how frequent new melody note offsets in the pattern
    public static final String OFFSETS = "offsets";
    public static final String VELOCITY = "velocity";
    public static final String MELODIES = "melodies";        
    public static final String MIN_PITCH = "minPitch";
    public static final String MAX_PITCH = "maxPitch";
    
    public static final String PITCH_DISTANCES = "pitchDistances";
    public static final String RETRIGGER_PITCHES = "retriggerPitches";
    public static final String NORMALIZE_CHORDS = "normalizeChords";
    
    // should the chord subtype be obeyed
    public static final String OBEY_CHORD_SUBTYPE = "obeyChordSubtype";
    public static final String OBEY_CHORD_SECTIONS = "obeyChordSections";    
    
    // the pattern engines, patterns, and conditional pattern
    public static final String PATTERN_ENGINES = "patternEngines"; 
    public static final String PATTERN_ENGINE = "patternEngine"; 
    public static final String PATTERN = "pattern"; 
    public static final String CONDITIONAL_PATTERN = "conditionalPattern";
    
    // pattern engines list
    private List<PatternEnginesXml> patternEngineses;
    
    // pattern engine list
    private List<PatternEngineXml> patternEngine;
    
    // the patterns
    private List<PatternXml> patterns; 
    
    // the conditional patterns
    private List<ConditionalPatternXml> conditionalPatterns;

    /**
     * Elements added to the XML by any other route are not seen by these lists.
     */
    public SequenceEngineXml(Element sequenceEngineXml){
        patternEngineses = new ArrayList<>();
        patternEngine = new ArrayList<>();
        patterns = new ArrayList<>();
        conditionalPatterns = new ArrayList<>();
        this.sequenceEngineXml = sequenceEngineXml;
   
        // process the pattern engines list
        Iterator<Element> patEngsIter = sequenceEngineXml.elements(PATTERN_ENGINES).iterator();
        while(patEngsIter.hasNext()){
            Element pat = patEngsIter.next();
            this.patternEngineses.add(new PatternEnginesXml(pat));
        }
        
        // process the pattern engine list
        Iterator<Element> patEngIter = sequenceEngineXml.elements(PATTERN_ENGINE).iterator();
        while(patEngIter.hasNext()){
            Element pat = patEngIter.next();
            this.patternEngine.add(new PatternEngineXml(pat));
        }
        
        // process the pattern
        Iterator<Element> patIter = sequenceEngineXml.elements(PATTERN).iterator();
        while(patIter.hasNext()){
            Element pat = patIter.next();
            this.patterns.add(new PatternXml(pat));
        }
        
        // process the conditional pattern
        Iterator<Element> conPatIter = sequenceEngineXml.elements(CONDITIONAL_PATTERN).iterator();
        while(conPatIter.hasNext()){
            Element conPat = conPatIter.next();
            this.conditionalPatterns.add(new ConditionalPatternXml(conPat));
        }
        
    }
    
    /**
     * getClassValue - retrieves the class key for this element
     * @return  - the class attribute value
     */
    public String getClassValue(){
        return sequenceEngineXml.attributeValue(CLASS);
    }
    
    /**
     * getValueFor - returns the text of the child element for supplying the available 
     * elementName keys
     * @param elementName   - the element name that we're searching for
     * @return  - the value associated with this element name
     */
    public String getValueFor(String elementName){
        // Returns the text of the first child with this name, or null if there is none.
        return sequenceEngineXml.elementText(elementName);
    }
    
    /**
     * getPatternEngines - returns the list of pattern engines objects
     * @return  - the pattern engines list
     */
    public List<PatternEnginesXml> getPatternEngines(){
        // Returns the internal list. Changes to it do not touch the XML.
        return patternEngineses;
    }
    
    /**
     * getPatternEngine - returns the list of pattern engine objects
     * @return  - the pattern engine list
     */
    public List<PatternEngineXml> getPatternEngine(){
        return patternEngine;
    }
     
    /**
     * getPattern - returns the list of patterns that will be used
     * @return  - the pattern list
     */
    public List<PatternXml> getPattern(){
        return patterns;
    }
    
    /**
     * getConditionalPattern - returns the list of conditional patterns
     * @return  - the conditional pattern list
     */
    public List<ConditionalPatternXml> getConditionalPattern(){
        return conditionalPatterns;
    }
    
    
    /**
     * setClass - sets the class key for this element
     * @param classVal - the value to set into the class attribute
     */
    public void setClass(String classVal){
        // Replaces any existing class attribute.
        sequenceEngineXml.addAttribute(CLASS, classVal);
    }
    
    /**
     * setValueFor - sets values for a given element
     * @param elementName - the element name
     * @param value - the element value
     */
    public void setValueFor(String elementName, String value){
        // Sets the text of the child with this name, adding the child when there is none.
        Element element = sequenceEngineXml.element(elementName);
        if (element == null) {
            element = sequenceEngineXml.addElement(elementName);
        }
        element.setText(value);
    }
    
    /**
     * addPatternEnginesXml - adds a new pattern engines element
     */
    public PatternEnginesXml addPatternEnginesXml() {
        // The new element is empty and sits at the end of the children. The caller fills it
        // through the returned wrapper.
        PatternEnginesXml patEngsXml = 
                new PatternEnginesXml(sequenceEngineXml.addElement(PATTERN_ENGINES));
        patternEngineses.add(patEngsXml);
        return patEngsXml;
    }
    
    /**
     * addPatternEngineXml - adds a new pattern engine
     */
    public PatternEngineXml addPatternEngineXml() {
        PatternEngineXml patEngXml = 
                new PatternEngineXml(sequenceEngineXml.addElement(PATTERN_ENGINE));
        patternEngine.add(patEngXml);
        return patEngXml;
    }
    
    /**
     * addPatternXml - adds a new pattern element
     */
    public PatternXml addPatternXml() {
        PatternXml patXml = 
                new PatternXml(sequenceEngineXml.addElement(PATTERN));
        patterns.add(patXml);
        return patXml;
    }
    
    /**
     * addConditionalPatternXml - adds a new conditional pattern element
     */
    public ConditionalPatternXml addConditionalPatternXml() {
        ConditionalPatternXml conPatXml = 
                new ConditionalPatternXml(sequenceEngineXml.addElement(CONDITIONAL_PATTERN));
        conditionalPatterns.add(conPatXml);
        return conPatXml;
    }
    
}
