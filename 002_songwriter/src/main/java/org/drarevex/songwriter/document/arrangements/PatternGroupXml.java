package org.drarevex.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Wraps one pattern element of a pattern engine: the pattern is the element's text, and its group
 * an attribute.
 */
public class PatternGroupXml {
    
    private Element patternGroupXml;
    
    public static final String GROUP = "group";
    
    public PatternGroupXml(Element patternGroupXml){
        this.patternGroupXml = patternGroupXml;
    }
    
    public String getValue(){
        return patternGroupXml.getText();
    }
    
    public void setValue(String value){
        patternGroupXml.setText(value);
    }
    
    public String getGroup(){
        return patternGroupXml.attributeValue(GROUP);
    }
    
    public void setGroup(String group){
        patternGroupXml.addAttribute(GROUP, group);
    }
}
