package org.drarevex.songwriter.document;

import org.dom4j.Element;

/**
 * StructureXml - the Java Xml representation of the structure of the xml
 * document, the fields are all single elements
 */
public class StructureXml {
    
    private Element structureXml;   
        
    // the structure element keys
    public static final String BARS = "bars";
    public static final String BEATS_PER_BAR = "beatsPerBar";
    public static final String TICKS_PER_BEAT = "ticksPerBeat";
    
    public StructureXml(Element structureXml){
        this.structureXml = structureXml;
    }
    
    /**
     * getSimpleXmlFor - returns the simple xml object from the 
     * structure xml document for any given element
     * @param elementKey    - the element key for the given simple 
     * element
     * @return      - the Simple Xml object for the given element key
     */
    public SimpleXml getSimpleXmlFor(String elementKey){
        // Asking for a key adds an empty element when it is missing. Each call returns a new
        // SimpleXml, so isRandom() reflects the element at the time of the call.
        if(structureXml.element(elementKey) == null){
            return new SimpleXml(structureXml.addElement(elementKey));
        } else {
            return new SimpleXml(structureXml.element(elementKey));
        }
    }
}
