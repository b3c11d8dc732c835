package org.drarevex.songwriter.document.arrangements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drarevex.songwriter.document.SequenceEngineXml;
import org.drarevex.songwriter.document.SimpleXml;
import org.dom4j.Element;

/**
 * Wraps one track element: its instrument, transposition, sequence engine and the names of the
 * activity vectors it follows.
 */
public class TrackXml {
    
    private Element trackXml;
    
    public static final String INSTRUMENT = "instrument";
    public static final String TRANSPOSITION = "transposition";
    public static final String SEQUENCE_ENGINE = "sequenceEngine";
    public static final String ACTIVITY_VECTOR = "activityVector";
    
    public TrackXml(Element trackXml){
        this.trackXml = trackXml;
    }
    
    /**
     * getValueFor - returns the text of the first child with this name, or null if there is none
     * @param elementName   - the element name, ie: instrument
     * @return  - the element's text
     */
    public String getValueFor(String elementName){
        return trackXml.elementText(elementName);
    }
    
    /**
     * setValueFor - sets the text of the child, adding the child when it is missing
     * @param elementName   - the element name
     * @param value         - the element value
     */
    public void setValueFor(String elementName, String value){
        Element element = trackXml.element(elementName);
        if (element == null) {
            element = trackXml.addElement(elementName);
        }
        element.setText(value);
    }
    
    /**
     * getSimpleXml - returns the simple xml object for the given child, adding the child when it
     * is missing
     * @param elementKey    - the child element name, ie: transposition
     * @return  - the Simple Xml object
     */
    public SimpleXml getSimpleXml(String elementKey){
        if(trackXml.element(elementKey) == null){
            return new SimpleXml(trackXml.addElement(elementKey));
        } else {
            return new SimpleXml(trackXml.element(elementKey));
        }
    }
    
    /**
     * getSequenceEngine - returns the sequence engine of this track, adding the element when it is
     * missing
     * @return  - the sequence engine xml
     */
    public SequenceEngineXml getSequenceEngine(){
        if(trackXml.element(SEQUENCE_ENGINE) == null){
            return new SequenceEngineXml(trackXml.addElement(SEQUENCE_ENGINE));
        } else {
            return new SequenceEngineXml(trackXml.element(SEQUENCE_ENGINE));
        }
    }
    
    /**
     * getActivityVectors - returns the names of the activity vectors of this track, in document
     * order
     * @return  - the activity vector names
     */
    public List<String> getActivityVectors(){
        List<String> vectors = new ArrayList<>();
        Iterator<Element> vectorIter = trackXml.elements(ACTIVITY_VECTOR).iterator();
        while(vectorIter.hasNext()){
            vectors.add(vectorIter.next().getText());
        }
        return vectors;
    }
    
    /**
     * addActivityVectorToXml - appends an activity vector name to this track
     * @param name  - the activity vector name
     */
    public void addActivityVectorToXml(String name){
        trackXml.addElement(ACTIVITY_VECTOR).setText(name);
    }
}
