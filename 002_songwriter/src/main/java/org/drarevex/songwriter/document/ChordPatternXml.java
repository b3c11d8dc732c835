package org.drarevex.songwriter.document;

import org.dom4j.Element;

/**
 * A thin wrapper over one chordPattern element. Every read and write goes straight to the element
 * and nothing is cached.
 */
public class ChordPatternXml {
    
    // the chord pattern xml element
    private Element chordPatternXml;
    
    // references to the elements of chord
    // pattern xml element attributes
    public static final String MIN_CHORD_DISTANCE = "minimizeChordDistance";
        
    public ChordPatternXml(Element chordPatternXml){
        this.chordPatternXml = chordPatternXml;        
    }
    
    /**
     * getValue - returns the values of this chord element
     * @return  - the values associated with this chord element
     */
    public String getValue(){
        return chordPatternXml.getText();
    }
    
    /**
     * setValue - sets the values for this chord XML element
     * @param value - the values to set into the element
     */
    public void setValue(String value){
        // Replaces the whole text content of the element.
        chordPatternXml.setText(value);
    }
    
    /**
     * getAttributeFor - returns the attribute for supplying the available 
     * elementName keys
     * @param elementName   - the attribute name that we're searching for
     * @return  - the value associated with this attribute name
     */
    public String getAttributeFor(String elementName){
        // Returns null when the attribute is absent.
        return chordPatternXml.attributeValue(elementName);
    }
    
    /**
     * setAttributeFor - sets values for a given attribute
     * @param elementName   - the attribute name
     * @param value         - the attribute value
     */
    public void setAttributeFor(String elementName, String value){
        // Adding an attribute that already exists replaces its value.
        chordPatternXml.addAttribute(elementName, value);
    }
}
