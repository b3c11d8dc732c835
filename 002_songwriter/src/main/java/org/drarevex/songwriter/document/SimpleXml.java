package org.drarevex.songwriter.document;

import org.dom4j.Element;

/**
 * Wraps a single-value element whose content is either text or a random child.
 */
public class SimpleXml {
    
    private Element simpleXml;
    
    /**
     * Set only in the constructor. getRandom and setRandom never change it.
     */
    private boolean random =false;
    
    private RandomXml randomXml = null;    
        
    public SimpleXml(Element element){
        Element randomEl = element.element("random");
        if( randomEl != null){
            random = true;
            randomXml = new RandomXml(randomEl);
        }
        simpleXml = element;
    }
    
    /**
     * isRandom - returns true if this simple xml element had a random
     * child element when it was wrapped
     * @return  - true if random
     */
    public boolean isRandom(){
        return random;
    }
    
    /**
     * getValue - returns the values of this simple element
     * @return  - the values associated with this simple element
     */
    public String getValue(){
        // A random element reports "" instead of its text.
        if(!isRandom()){
            return simpleXml.getText();
        } else {
            return "";
        }
    }
    
    /**
     * setValue - set the values to this simple element
     * @param value     - the value to set into this simple element
     */
    public void setValue(String value){
        simpleXml.setText(value);
    }
    
    /**
     * getRandom - returns the randomXml data, creating the random
     * element if it does not exist yet
     * @return  - the random xml
     */
    public RandomXml getRandom(){
        // Creates the random child on demand. isRandom() on this wrapper still returns false
        // afterwards.
        if(simpleXml.element("random") == null){
            randomXml = new RandomXml(simpleXml.addElement("random"));
        } else if(randomXml == null){
            // This covers a random child that appeared after construction, for example one added
            // by setRandom.
            randomXml = new RandomXml(simpleXml.element("random"));
        }
        return randomXml;
    }
    
    /**
     * true appends another random child on each call. false removes nothing.
     */
    public void setRandom(boolean random){
        if(random){
            simpleXml.addElement("random");
        }
    }
}
