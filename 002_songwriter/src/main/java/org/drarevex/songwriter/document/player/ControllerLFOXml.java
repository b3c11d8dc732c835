/*
 * Wraps one controllerLFO element of a dom4j tree and reads and writes it in place, so each setter
 * changes the document at once. Most values are the text of child elements, handled by getValueFor
 * and setValueFor. The class value is an attribute on an lfo child, which setClassValue creates on
 * demand. The two nested enums hold the lowercase strings that are stored for controllers and
 * rotation units.
 */
package org.drarevex.songwriter.document.player;

import org.dom4j.Element;

public class ControllerLFOXml {

    private Element controllerLFOXml;
    /**
     * Element and attribute names for callers to use; inside this class only LFO and CLASS are
     * used, both by the class accessors.
     */
    public static final String CLASS = "class";
    public static final String LFO = "lfo";
    public static final String ROTATION_UNIT = "rotationUnit";
    public static final String INSTRUMENT = "instrument";
    public static final String SPEED = "speed";
    public static final String PHASE = "phase";
    public static final String MIN_AMPLITUDE = "minAmplitude";
    public static final String MAX_AMPLITUDE = "maxAmplitude";
    public static final String MIN_VALUE = "minValue";
    public static final String MAX_VALUE = "maxValue";
    public static final String MINIMUM = "minimum";
    public static final String MAXIMUM = "maximum";
    public static final String CONTROLLER = "controller";
    public static final String DEVICE = "device";
    public static final String CHANNEL = "channel";


    public ControllerLFOXml(Element controllerLFOXml){
        this.controllerLFOXml = controllerLFOXml;
    }


    /**
     * Needs an lfo child to exist, because element returns null when there is none; setClassValue
     * must have run first, or the loaded document must already contain lfo.
     */
    public String getClassValue(){
        Element lfo = controllerLFOXml.element(LFO);
        return lfo.attributeValue(CLASS);
    }


    public void setClassValue(String classVal){
        // Only the first lfo child is looked up, so a second one is never created, and
        // addAttribute replaces an existing class value rather than adding another.
        if (controllerLFOXml.element(LFO) == null){
            Element lfo = controllerLFOXml.addElement(LFO);
            lfo.addAttribute(CLASS, classVal);
        } else {
            Element lfo = controllerLFOXml.element(LFO);
            lfo.addAttribute(CLASS, classVal);
        }
    }


    /**
     * Null when no child of that name exists; otherwise the text of the first such child.
     */
    public String getValueFor(String elementName){
        return controllerLFOXml.elementText(elementName);
    }


    /**
     * Sets the text of the child with this name, adding the child when there is none.
     */
    public void setValueFor(String elementName, String value){
        Element element = controllerLFOXml.element(elementName);
        if (element == null) {
            element = controllerLFOXml.addElement(elementName);
        }
        element.setText(value);
    }


    /**
     * Each constant carries the string stored in the document, read back with value(); PITCH_BEND
     * gives pitchBend.
     */
    public static enum CONTROLLERS{
        PITCH_BEND("pitchBend"),
        MODULATION_WHEEL("modulationWheel"),
        BREATH("breath"),
        FOOT_PEDAL("footPedal"),
        VOLUME("volume"),
        BALANCE("balance"),
        PAN("pan"),
        EXPRESSION("expression"),
        EFFECT1("effect1"),
        EFFECT2("effect2"),
        VARIATION("variation"),
        TIMBRE("timbre"),
        RELEASE_TIME("releaseTime"),
        ATTACK_TIME("attackTime"),
        BRIGHTNESS("brightness"),
        MILLI_BPM("milliBPM");

        private String value;
        private CONTROLLERS(String value){
            this.value = value;
        }

        public String value(){
            return this.value;
        }
    }


    public static enum ROTATION_UNITS{
        SONG("song"),
        BEAT("beat"),
        SECOND("second"),
        ACTIVITY("activity");

        private String value;
        private ROTATION_UNITS(String value){
            this.value = value;
        }

        public String value(){
            return this.value;
        }
    }
}
