package org.drarevex.songwriter.document;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Element;

/**
 * Wraps a random element. All of its values are stored as attributes, not as child text.
 */
public class RandomXml {
    
    // the random xml element
    private Element randomXml;
    
    // references to the attributes of random xml
    public static final String RANDOM = "random";
    public static final String MIN = "min";
    public static final String MAX = "max";
    public static final String STEP = "step";     
    public static final String TYPE = "type";  
    public static final String LIST = "list"; 
    public static final String VARIANCE = "variance";
        
    public RandomXml(Element randomXml){
        this.randomXml = randomXml;        
    }
    
    /**
     * isList - determines whether this random is of a list type, ie
     * values denoted by a string list
     * @return      - true if this is indeed a value list, false if a min-max-step 
     */
    public boolean isList(){
        // An empty or whitespace-only list attribute counts as min-max-step, not as a list.
        return StringUtils.isNotBlank(getValueFor(LIST));
    }
        
    /**
     * getValueFor - returns the attribute for supplying the available 
     * elementName keys
     * @param elementName   - the element name that we're searching for ie: variance
     * @return  - the value associated with this element name
     */
    public String getValueFor(String elementName){
        // Returns null when the attribute is absent.
        return randomXml.attributeValue(elementName);
    }
    
    /**
     * setValueFor - sets values for a given attribute
     * @param elementName   - the attribute name
     * @param value         - the attribute value
     */
    public void setValueFor(String elementName, String value){
        randomXml.addAttribute(elementName, value);
    }
    
    @Override
    public String toString(){
        // This tests only for null, so list="" prints "List: " even though isList() is false. A
        // missing min prints "Min: null".
        if(getValueFor(LIST) != null){
            return "List: " + getValueFor(LIST);
        } else {
            return "Min: " + getValueFor(MIN) + " Max: " + getValueFor(MAX) + " Step: " + getValueFor(STEP);
        }
    }
}
