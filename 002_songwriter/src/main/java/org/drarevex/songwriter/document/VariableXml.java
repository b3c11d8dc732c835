package org.drarevex.songwriter.document;

import org.dom4j.Element;

/**
 * Wraps one variable element of the song name engine. The name and once settings are attributes,
 * and the comma-separated choices are the element's own text.
 */
public class VariableXml {
    
    private Element variableXml;
    
    public VariableXml(Element variableXml){
        this.variableXml = variableXml;
    }
    
    /**
     * getAttribute - returns the value of the given attribute
     * @param name  - the attribute name, ie: name or once
     * @return  - the attribute value, or null when absent
     */
    public String getAttribute(String name){
        return variableXml.attributeValue(name);
    }
    
    /**
     * setAttribute - sets the value of the given attribute
     * @param name  - the attribute name
     * @param value - the attribute value
     */
    public void setAttribute(String name, String value){
        variableXml.addAttribute(name, value);
    }
    
    /**
     * getValue - returns the text of this variable
     * @return  - the variable's values
     */
    public String getValue(){
        return variableXml.getText();
    }
    
    /**
     * setValue - sets the text of this variable
     * @param value - the variable's values
     */
    public void setValue(String value){
        variableXml.setText(value);
    }
}
