package org.drarevex.songwriter.document.arrangements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drarevex.songwriter.document.SimpleXml;
import org.dom4j.Element;

/**
 * Wraps the arrangementEngine element. Its activity vector and track lists are built once, in the
 * constructor, and then grow only through the add methods.
 */
public class ArrangementEngineXml {
    
    private Element arrangementEngineXml;
    
    // the arrangement engine keys
    public static final String CLASS = "class";
    public static final String MAX_ITERATIONS = "maxIterations";
    public static final String ACTIVITY_VECTOR = "activityVector";
    public static final String TRACK = "track";
    
    private List<ActivityVectorXml> activityVectors;
    
    private List<TrackXml> tracks;
    
    public ArrangementEngineXml(Element arrangementEngineXml){
        activityVectors = new ArrayList<>();
        tracks = new ArrayList<>();
        this.arrangementEngineXml = arrangementEngineXml;
        
        // process the activity vectors
        Iterator<Element> vectorIter = arrangementEngineXml.elements(ACTIVITY_VECTOR).iterator();
        while(vectorIter.hasNext()){
            activityVectors.add(new ActivityVectorXml(vectorIter.next()));
        }
        
        // process the tracks
        Iterator<Element> trackIter = arrangementEngineXml.elements(TRACK).iterator();
        while(trackIter.hasNext()){
            tracks.add(new TrackXml(trackIter.next()));
        }
    }
    
    /**
     * getClassValue - retrieves the class key for this element
     * @return  - the class attribute value
     */
    public String getClassValue(){
        return arrangementEngineXml.attributeValue(CLASS);
    }
    
    /**
     * setClassValue - sets the class key for this element
     * @param value - the value to set into the class attribute
     */
    public void setClassValue(String value){
        arrangementEngineXml.addAttribute(CLASS, value);
    }
    
    /**
     * getMaxIterations - returns the text of the maxIterations child, or null if there is none
     * @return  - the max iterations
     */
    public String getMaxIterations(){
        return arrangementEngineXml.elementText(MAX_ITERATIONS);
    }
    
    /**
     * setMaxIterations - appends a maxIterations child with the given text
     * @param value - the max iterations
     */
    public void setMaxIterations(String value){
        arrangementEngineXml.addElement(MAX_ITERATIONS).setText(value);
    }
    
    /**
     * getSimpleXmlFor - returns the simple xml object for the given child, adding the child when
     * it is missing
     * @param elementKey    - the child element name
     * @return  - the Simple Xml object for the given element key
     */
    public SimpleXml getSimpleXmlFor(String elementKey){
        if(arrangementEngineXml.element(elementKey) == null){
            return new SimpleXml(arrangementEngineXml.addElement(elementKey));
        } else {
            return new SimpleXml(arrangementEngineXml.element(elementKey));
        }
    }
    
    /**
     * getActivityVectors - returns the activity vectors
     * @return  - the activity vector list
     */
    public List<ActivityVectorXml> getActivityVectors(){
        return activityVectors;
    }
    
    /**
     * addActivityVectorXml - adds a new activity vector element
     * @return  - the new activity vector
     */
    public ActivityVectorXml addActivityVectorXml(){
        ActivityVectorXml activityVectorXml = 
                new ActivityVectorXml(arrangementEngineXml.addElement(ACTIVITY_VECTOR));
        activityVectors.add(activityVectorXml);
        return activityVectorXml;
    }
    
    /**
     * getTracks - returns the tracks
     * @return  - the track list
     */
    public List<TrackXml> getTracks(){
        return tracks;
    }
    
    /**
     * addTrackXml - adds a new track element
     * @return  - the new track
     */
    public TrackXml addTrackXml(){
        TrackXml trackXml = new TrackXml(arrangementEngineXml.addElement(TRACK));
        tracks.add(trackXml);
        return trackXml;
    }
}
