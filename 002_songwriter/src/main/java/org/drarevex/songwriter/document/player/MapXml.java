/*
 * Wraps one map element whose data is held only in attributes (instrument, device, channel,
 * program); each getter goes through getAttributeFor and returns null for a missing attribute.
 */
package org.drarevex.songwriter.document.player;

import org.dom4j.Element;

public class MapXml {

    private Element mapXml;
    public static final String INSTRUMENT = "instrument";
    public static final String DEVICE = "device";
    public static final String CHANNEL = "channel";
    public static final String PROGRAM = "program";


    public MapXml(Element mapXml){
        this.mapXml = mapXml;
    }


    public String getAttributeFor(String elementKey){
        return mapXml.attributeValue(elementKey);
    }


    public String getChannel(){
        return this.getAttributeFor(CHANNEL);
    }


    public String getInstrument(){
        return this.getAttributeFor(INSTRUMENT);
    }


    public String getProgram(){
        return this.getAttributeFor(PROGRAM);
    }
    
    
    /**
     * Overwrites any existing attribute of that name rather than adding a second one.
     */
    public void setAttributeFor(String elementKey, String attributeVal){
        this.mapXml.addAttribute(elementKey, attributeVal);
    }
}
