package org.drarevex.songwriter.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Wraps the harmonyEngine element. The chord pattern wrappers and random table texts are collected
 * once, in the constructor.
 */
public class HarmonyEngineXml {
    
    private Element harmonyEngineXml;
    
    // the class key
    public static final String CLASS = "class";
        
    // the min chord distance value
    public static final String MIN_CHORD_DISTANCE = "minimizeChordDistance";
    
    // the chord pattern list
    public static final String CHORD_PATTERN = "chordPattern";   
    
    // the chord random table values
    public static final String CHORD_RANDOM_TABLE = "chordRandomTable";
    
    // the chord pattern list
    private List<ChordPatternXml> chords;  
    
    // the chord random table list
    private List<String> chordTables;
    
    
    public HarmonyEngineXml(Element harmonyEngineXml){
        chords = new ArrayList<>();
        chordTables = new ArrayList<>();
        this.harmonyEngineXml = harmonyEngineXml;
        
        // process chord pattern lists
        // wrap each of the 0..m chord pattern elements
        Iterator<Element> chordIter = harmonyEngineXml.elements(CHORD_PATTERN).iterator();
        while(chordIter.hasNext()){
            chords.add(new ChordPatternXml(chordIter.next()));
        }
        
       // process chord tables lists
       // the 0..m chord random table elements are converted to
       // a list of strings, one per element
       chordIter = harmonyEngineXml.elements(CHORD_RANDOM_TABLE).iterator();
       while(chordIter.hasNext()){
           // Only the text is copied. Later changes to these elements are not reflected in
           // chordTables.
           chordTables.add(chordIter.next().getText());
       } 
    }
    
    /**
     * getClassValue - retrieves the class key for this element
     * @return  - the class attribute value
     */
    public String getClassValue(){
        return harmonyEngineXml.attributeValue(CLASS);
    }
    
    /**
     * getValueFor - returns the text of the child element for supplying the available 
     * elementName keys
     * @param elementName   - the element name that we're searching for
     * @return  - the value associated with this element name
     */
    public String getValueFor(String elementName){
        // Returns the text of the first child with this name, or null if there is none.
        return harmonyEngineXml.elementText(elementName);
    }
    
    /**
     * setClassValue - sets the class key for this element
     * @param value - the value to set into the class attribute
     */
    public void setClassValue(String value){
        // Replaces any existing class attribute.
        harmonyEngineXml.addAttribute(CLASS, value);
    }
    
    /**
     * setValueFor - sets values for a given element
     * @param elementName - the element name
     * @param value - the element value
     */
    public void setValueFor(String elementName, String value){
        // Sets the text of the child with this name, adding the child when there is none.
        Element element = harmonyEngineXml.element(elementName);
        if (element == null) {
            element = harmonyEngineXml.addElement(elementName);
        }
        element.setText(value);
    }
    
    /**
     * getChordPatterns - returns a list of chord patterns
     * @return  - the chord pattern xml objects
     */
    public List<ChordPatternXml> getChordPatterns(){
        // Returns the internal list. Changing the list does not change the XML.
        return chords;
    }
    
    /**
     * getChordRandomTables - returns a list of chord random tables 
     * @return  - the chord random tables 
     */
    public List<String> getChordRandomTables(){
        return chordTables;
    }
    
    /**
     * addChordPattern- adds a new chord pattern
     * @param value     - the chord pattern 
     * @return          - the chord pattern xml to work with 
     */
    public ChordPatternXml addChordPattern(String value) {
        // The element and its wrapper are added together, so chords stays in step with the XML.
        ChordPatternXml chordPatternXml = 
                new ChordPatternXml(harmonyEngineXml.addElement(CHORD_PATTERN));
        chordPatternXml.setValue(value);
        chords.add(chordPatternXml);
        return chordPatternXml;
    }
    
    /**
     * addChordRandomTable - adds a new chord random table element
     * @param value - the chord random table 
     */
    public void addChordRandomTable(String value) {
        // The element and its text are added together, so chordTables stays in step with the XML.
        harmonyEngineXml.addElement(CHORD_RANDOM_TABLE).setText(value);
        chordTables.add(value);
    }
     
    /**
     * toXml - returns the xml of this element
     * @return  - the xml string
     */
    public String toXml(){
        return harmonyEngineXml.asXML();
    } 
}
