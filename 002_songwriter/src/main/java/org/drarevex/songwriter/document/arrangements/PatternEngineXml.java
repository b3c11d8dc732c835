package org.drarevex.songwriter.document.arrangements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drarevex.songwriter.document.SimpleXml;
import org.dom4j.Element;

/**
 * Wraps one patternEngine element. Its string and pattern lists are built once, in the
 * constructor, and then grow only through the add methods.
 */
public class PatternEngineXml {
    
    private Element patternEngineXml;
    
    public static final String CLASS = "class";
    public static final String STRING = "string";
    public static final String PATTERN = "pattern";
    
    private List<SimpleXml> strings;
    
    private List<PatternGroupXml> patterns;
    
    public PatternEngineXml(Element patternEngineXml){
        strings = new ArrayList<>();
        patterns = new ArrayList<>();
        this.patternEngineXml = patternEngineXml;
        
        Iterator<Element> stringIter = patternEngineXml.elements(STRING).iterator();
        while(stringIter.hasNext()){
            strings.add(new SimpleXml(stringIter.next()));
        }
        
        Iterator<Element> patIter = patternEngineXml.elements(PATTERN).iterator();
        while(patIter.hasNext()){
            patterns.add(new PatternGroupXml(patIter.next()));
        }
    }
    
    /**
     * getClassValue - retrieves the class key for this element
     * @return  - the class attribute value
     */
    public String getClassValue(){
        return patternEngineXml.attributeValue(CLASS);
    }
    
    /**
     * setClassValue - sets the class key for this element
     * @param value - the value to set into the class attribute
     */
    public void setClassValue(String value){
        patternEngineXml.addAttribute(CLASS, value);
    }
    
    /**
     * getValueFor - returns the text of the first child with this name, or null if there is none
     * @param elementName   - the element name
     * @return  - the element's text
     */
    public String getValueFor(String elementName){
        return patternEngineXml.elementText(elementName);
    }
    
    /**
     * setValueFor - sets the text of the child, adding the child when it is missing
     * @param elementName   - the element name
     * @param value         - the element value
     */
    public void setValueFor(String elementName, String value){
        Element element = patternEngineXml.element(elementName);
        if (element == null) {
            element = patternEngineXml.addElement(elementName);
        }
        element.setText(value);
    }
    
    /**
     * getSimpleXmlFor - returns the simple xml object for the given child, adding the child when
     * it is missing
     * @param elementKey    - the child element name
     * @return  - the Simple Xml object
     */
    public SimpleXml getSimpleXmlFor(String elementKey){
        if(patternEngineXml.element(elementKey) == null){
            return new SimpleXml(patternEngineXml.addElement(elementKey));
        } else {
            return new SimpleXml(patternEngineXml.element(elementKey));
        }
    }
    
    /**
     * getStrings - returns the string elements of this pattern engine
     * @return  - the strings
     */
    public List<SimpleXml> getStrings(){
        return strings;
    }
    
    /**
     * addString - adds a new string element
     * @return  - the new string
     */
    public SimpleXml addString(){
        SimpleXml simpleXml = new SimpleXml(patternEngineXml.addElement(STRING));
        strings.add(simpleXml);
        return simpleXml;
    }
    
    /**
     * getPatterns - returns the pattern elements of this pattern engine
     * @return  - the patterns
     */
    public List<PatternGroupXml> getPatterns(){
        return patterns;
    }
    
    /**
     * addPattern - adds a new pattern element
     * @return  - the new pattern
     */
    public PatternGroupXml addPattern(){
        PatternGroupXml patternGroupXml = new PatternGroupXml(patternEngineXml.addElement(PATTERN));
        patterns.add(patternGroupXml);
        return patternGroupXml;
    }
}
