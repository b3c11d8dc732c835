/*
 * Wraps a device element in place: its name and other settings are attributes and its text content
 * is the value, so reads give null for an absent attribute and setters overwrite the tree
 * directly.
 */
package org.drarevex.songwriter.document.player;

import org.dom4j.Element;

public class DeviceXml {

    private Element deviceXml;
    public static final String NAME = "name";
    public static final String CLOCK_SYNCHRONIZATION = "clockSynchronization";


    public DeviceXml(Element deviceXml){
        this.deviceXml = deviceXml;
    }


    public String getAttributeFor(String elementKey){
        return this.deviceXml.attributeValue(elementKey);
    }


    public String getName(){
        return this.deviceXml.attributeValue(NAME);
    }


    public String getValue(){
        return this.deviceXml.getText();
    }


    public void setAttributeFor(String elementKey, String attributeVal){
        this.deviceXml.addAttribute(elementKey, attributeVal);
    }


    public void setValue(String value){
        this.deviceXml.setText(value);
    }

    
}
