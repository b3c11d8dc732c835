/*
 * Wraps a player element and builds wrappers for its map and controllerLFO children once, in the
 * constructor, keeping them in two lists. addMapXml and addControllerLFOXml append to the tree and
 * to the matching list together, so the lists stay in step as long as children are added only
 * through them. The device child and other named children are wrapped anew on every call and
 * created the first time they are asked for, so even a getter can add an element. The class value
 * is an attribute on the player element itself.
 */
package org.drarevex.songwriter.document.player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drarevex.songwriter.document.SimpleXml;
import org.dom4j.Element;

public class PlayerXml {

    private Element playerXml;
    private List<MapXml> maps = new ArrayList<MapXml>();
    private List<ControllerLFOXml> controllerLFOs = new ArrayList<ControllerLFOXml>();

    public static final String CLASS = "class";
    public static final String BPM = "bpm";
    public static final String TRANSPOSITION = "transposition";
    public static final String BEFORE_PLAY_WAIT_TICKS = "beforePlayWaitTicks";
    public static final String BEFORE_PLAY_COMMANDS = "beforePlayCommands";
    public static final String AFTER_PLAY_WAIT_TICKS = "afterPlayWaitTicks";
    public static final String AFTER_PLAY_COMMANDS = "afterPlayCommands";
    public static final String GROOVE = "groove";
    public static final String DEVICE = "device";
    public static final String MAP = "map";
    public static final String CONTROLLER_LFO = "controllerLFO";


    public PlayerXml(Element playerXml){
        this.playerXml = playerXml;

        // dom4j returns the children in document order, so the lists keep that order.
        Iterator<Element> mapIter = playerXml.elements(MAP).iterator();
        while (mapIter.hasNext()){
            Element map = mapIter.next();
            maps.add(new MapXml(map));
        }

        Iterator<Element> controlLfoIter = playerXml.elements(CONTROLLER_LFO).iterator();
        while (controlLfoIter.hasNext()){
            Element controlLFO = controlLfoIter.next();
            controllerLFOs.add(new ControllerLFOXml(controlLFO));
        }
    }


    public MapXml addMapXml(){
        MapXml mapXml = new MapXml(playerXml.addElement(MAP));
        maps.add(mapXml);
        return mapXml;
    }


    public ControllerLFOXml addControllerLFOXml(){
        ControllerLFOXml controllerLFOXml = new ControllerLFOXml(playerXml.addElement(CONTROLLER_LFO));
        controllerLFOs.add(controllerLFOXml);
        return controllerLFOXml;
    }


    public String getClassValue(){
        return playerXml.attributeValue(CLASS);
    }


    /**
     * Creates the device child on the first call; later calls wrap that same first child, so
     * repeated calls never add a second device.
     */
    public DeviceXml getDeviceXml(){
        if (playerXml.element(DEVICE) == null){
            return new DeviceXml(playerXml.addElement(DEVICE));
        } else {
            return new DeviceXml(playerXml.element(DEVICE));
        }
    }


    /**
     * Returns the live list, not a copy; adding to it does not add an element to the tree.
     */
    public List<MapXml> getMaps(){
        return maps;
    }


    public List<ControllerLFOXml> getControllerLFOXmls(){
        return controllerLFOs;
    }


    public SimpleXml getSimpleXmlFor(String elementKey){
        if (playerXml.element(elementKey) == null){
            return new SimpleXml(playerXml.addElement(elementKey));
        } else {
            return new SimpleXml(playerXml.element(elementKey));
        }
    }


    /**
     * Gives null when the child is absent; unlike getSimpleXmlFor, this read never creates it.
     */
    public String getValueFor(String elementName){
        return playerXml.elementText(elementName);
    }


    public void setClassValue(String classVal){
        playerXml.addAttribute(CLASS, classVal);
    }


    /**
     * Sets the text of the child with this name, adding the child when there is none.
     */
    public void setValueFor(String elementName, String value){
        Element element = playerXml.element(elementName);
        if (element == null) {
            element = playerXml.addElement(elementName);
        }
        element.setText(value);
    }
}
