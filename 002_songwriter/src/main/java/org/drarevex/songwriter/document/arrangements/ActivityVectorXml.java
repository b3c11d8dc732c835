package org.drarevex.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Wraps one activityVector element. The name is an attribute; every other setting is a child
 * element, ie: startShift or minActive.
 */
public class ActivityVectorXml {
    
    private Element activityVectorXml;
    
    public static final String NAME = "name";
    
    public ActivityVectorXml(Element activityVectorXml){
        this.activityVectorXml = activityVectorXml;
    }
    
    public String getName(){
        return activityVectorXml.attributeValue(NAME);
    }
    
    public void setName(String name){
        activityVectorXml.addAttribute(NAME, name);
    }
    
    /**
     * getValueFor - returns the text of the first child with this name, or null if there is none
     * @param elementName   - the element name
     * @return  - the element's text
     */
    public String getValueFor(String elementName){
        return activityVectorXml.elementText(elementName);
    }
    
    /**
     * setValueFor - sets the text of the child, adding the child when it is missing
     * @param elementName   - the element name
     * @param value         - the element value
     */
    public void setValueFor(String elementName, String value){
        Element element = activityVectorXml.element(elementName);
        if (element == null) {
            element = activityVectorXml.addElement(elementName);
        }
        element.setText(value);
    }
}
