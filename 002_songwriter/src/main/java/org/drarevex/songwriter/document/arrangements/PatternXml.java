package org.drarevex.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Wraps one pattern element of a sequence engine: its values are children, ie: pitch, and it
 * holds one pattern engine.
 */
public class PatternXml {
    
    private Element patternXml;
    
    public static final String PATTERN_ENGINE = "patternEngine";
    
    public PatternXml(Element patternXml){
        this.patternXml = patternXml;
    }
    
    /**
     * getValueFor - returns the text of the first child with this name, or null if there is none
     * @param elementName   - the element name
     * @return  - the element's text
     */
    public String getValueFor(String elementName){
        return patternXml.elementText(elementName);
    }
    
    /**
     * setValueFor - sets the text of the child, adding the child when it is missing
     * @param elementName   - the element name
     * @param value         - the element value
     */
    public void setValueFor(String elementName, String value){
        Element element = patternXml.element(elementName);
        if (element == null) {
            element = patternXml.addElement(elementName);
        }
        element.setText(value);
    }
    
    /**
     * getPatternEngine - returns the pattern engine of this pattern, adding the element when it is
     * missing
     * @return  - the pattern engine xml
     */
    public PatternEngineXml getPatternEngine(){
        if(patternXml.element(PATTERN_ENGINE) == null){
            return new PatternEngineXml(patternXml.addElement(PATTERN_ENGINE));
        } else {
            return new PatternEngineXml(patternXml.element(PATTERN_ENGINE));
        }
    }
}
