package org.drarevex.songwriter.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * Wraps the songNameEngine element. Its variable children are wrapped once, in the constructor.
 */
public class SongNameEngineXml {
    
    private Element songNameEngineXml;
    
    // the class key
    public static final String CLASS = "class";
    
    // a name of an xi engine
    public static final String STANDARD = "standard";
    
    // a key to a song name engine
    public static final String SONG_NAME_ENGINE = "songNameEngine";
    
    // the variable element key to a list
    private static final String VARIABLE = "variable";
        
    private List<VariableXml> variables;
    
    public SongNameEngineXml(Element songNameEngineXml){
        variables = new ArrayList<>();
        this.songNameEngineXml = songNameEngineXml;
        
        // Collects only direct children named "variable", in document order.
        Iterator<Element> variableIter = songNameEngineXml.elements(VARIABLE).iterator();
        while(variableIter.hasNext()){
            Element variable = variableIter.next();
            this.variables.add(new VariableXml(variable));
        }
    }
    
    /**
     * getClassValue - returns the class of this song name engine
     * @return  - the class attribute value
     */
    public String getClassValue(){
        return songNameEngineXml.attributeValue(CLASS);
    }
    
    /**
     * Returns the internal list. Changing it does not change the XML.
     */
    public List<VariableXml> getVariables() {
        return variables;
    }
    
    
    /**
     * setClassValue - sets the class of this song name engine 
     * @param value  - the class attribute value
     */
    public void setClassValue(String value){
        // Replaces any existing class attribute.
        songNameEngineXml.addAttribute(CLASS, value);
    }
    
    /**
     * addVariableXml - adds a new variable
     */
    public VariableXml addVariableXml() {
        // Appends the element and its wrapper together, keeping variables in step with the XML.
        VariableXml variableXml = 
                new VariableXml(songNameEngineXml.addElement(VARIABLE));
        variables.add(variableXml);
        return variableXml;
    }
}
