package org.drarevex.songwriter.document;

import com.soundhelix.misc.SongContext;
import com.soundhelix.util.SongUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.drarevex.songwriter.document.arrangements.ArrangementEngineXml;
import org.drarevex.songwriter.document.player.PlayerXml;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * SoundHelixXML - This class provides easy access to the SoundHelix XML
 * document
 */
public class SoundHelixXml {
    
    // sound helix xml keys
    public static final String VERSION = "version";
    public static final String SONG_NAME_ENGINE = "songNameEngine";
    public static final String STRUCTURE = "structure";
    public static final String HARMONY_ENGINE = "harmonyEngine";
    public static final String ARRANGEMENT_ENGINE = "arrangementEngine";
    public static final String PLAYER = "player";
    
    public static final String SOUND_HELIX = "SoundHelix";
    public static final String XI = "xi";
    
    // the include keyword for a particular file
    public static final String INCLUDE= "include";
    
    /**
     * The leading space is needed because this is appended directly to a class name, so "Foo"
     * becomes "Foo class".
     */
    public static final String CLASS_SUFFIX = " class";
    
    // the xml element
    private Element soundHelixXml;
        
    // the saved document that will hold all the xml elements
    private Document soundHelixDoc;
    
    // the loaded or new file location of the sound helix document
    private File songFile;
    
    // a transient field that will hold the song name parsed from this xml
    private String songName;
    
    /**
     * SoundHelixXML - loads the document from the given file
     * @param documentFile  - load from this file
     * @throws DocumentException    - throws exception if XML does
     * not parse
     */
    public SoundHelixXml(File documentFile) throws DocumentException{
        
        // first set the document file
        songFile = documentFile;
        
        SAXReader reader = new SAXReader();
        try {
            // Turns off external entities and external DTD loading, so reading a song file does
            // not pull in outside content.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException ex) {
            // A parser that rejects any of these features makes the load fail before the file is
            // read.
            throw new DocumentException(ex);
        }
        // Throws DocumentException on malformed XML. songFile has already been set by then.
        Document document = reader.read(documentFile);
        soundHelixDoc = document;
        // The root element's name is not checked.
        soundHelixXml = document.getRootElement();
                
    }
    
    /**
     * SoundHelixXml - Default Constructor, creates a new, empty doc
     * and sets the root element to SoundHelixXml
     */
    public SoundHelixXml(){
        
        // songFile stays null for a document created with this constructor.
        soundHelixDoc = DocumentHelper.createDocument();
        soundHelixXml = soundHelixDoc.addElement(SOUND_HELIX);
        soundHelixXml.addAttribute(VERSION, "0.5+");
                     
    }
    
    /**
     * getVersion - returns the version of this soundhelix xml document
     * @return  - the version string
     */
    public String getVersion(){
        return soundHelixXml.attributeValue(VERSION);
    }
    
    /**
     * getSongName - generates a song from this xml and returns its name
     * @return  - the song name, or "Song" if generation fails
     */
    public String getSongName(){
        
        try {
            // Serializes only the root element, without an XML declaration, so it is read as UTF-8.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(getXML().getBytes(StandardCharsets.UTF_8));
            // Generates a whole song just to learn its name. The time-based seed can give a
            // different name on each call.
            SongContext songContext = SongUtils.generateSong(inputStream, "", System.currentTimeMillis());
            songName = songContext.getSongName();
        } catch (Exception ex) {
            Logger.getLogger(SoundHelixXml.class.getName()).log(Level.SEVERE, null, ex);
            // Any failure during generation is logged and yields the name "Song".
            songName = "Song";
        }
        
        return songName;
    }
    
    /**
     * getSongNameEngine - gets the song name xml node and returns an object representation
     * of this object
     * @return      - the object representation of the song xml
     */
    public SongNameEngineXml getSongNameEngine(){
        // check if song name engine exists, if not, create new one
        if(soundHelixXml.element(SONG_NAME_ENGINE) == null){
            // Calling this getter adds a missing songNameEngine child, so reading changes the
            // document. Each call returns a new wrapper that rescans the children. The other
            // getters below behave the same way.
            return new SongNameEngineXml(soundHelixXml.addElement(SONG_NAME_ENGINE));
        } else {
            return new SongNameEngineXml(soundHelixXml.element(SONG_NAME_ENGINE));
        }     
    }
    
    /**
     * getStructure - gets the structure xml node and returns an object representation
     * of this object
     * @return      - the object representation of the song xml
     */
    public StructureXml getStructure(){
        // check whether we have a default to work with
        if(soundHelixXml.element(STRUCTURE) == null){
            return new StructureXml(soundHelixXml.addElement(STRUCTURE));
        } else {
            return new StructureXml(soundHelixXml.element(STRUCTURE));
        }                          
    }
    
    /**
     * getHarmonyEngine - gets the harmony engine xml node and returns an object representation
     * of this object
     * @return      - the object representation of the song xml
     */
    public HarmonyEngineXml getHarmonyEngine(){
        // check whether we have a default to work with
        if(soundHelixXml.element(HARMONY_ENGINE) == null){
            return new HarmonyEngineXml(soundHelixXml.addElement(HARMONY_ENGINE));
        } else {
            return new HarmonyEngineXml(soundHelixXml.element(HARMONY_ENGINE));
        }                          
    }
    
    /**
     * getArrangementEngine - returns the ArrangementEngineXml representation of
     * this Element, and if this is non existent, it will create a new instance
     * of this node in the XML Document
     * @return  - the Arrangement Engine Xml
     * @see ArrangementEngineXml
     */
    public ArrangementEngineXml getArrangementEngine(){
        
        // check whether we have a default to work with
        if(soundHelixXml.element(ARRANGEMENT_ENGINE) == null){
            return new ArrangementEngineXml(soundHelixXml.addElement(ARRANGEMENT_ENGINE));
        } else {
            return new ArrangementEngineXml(soundHelixXml.element(ARRANGEMENT_ENGINE));
        }   
    }
    
    /**
     * getPlayer - returns the Player representation of this 
     * Element, and if this is non existent, it will create a new instance
     * of this node in the XML Document
     * @return  - the Player Xml
     * @see PlayerXml
     */
    public PlayerXml getPlayer(){
        
        // check whether we have a default to work with
        if(soundHelixXml.element(PLAYER) == null){
            return new PlayerXml(soundHelixXml.addElement(PLAYER));
        } else {
            return new PlayerXml(soundHelixXml.element(PLAYER));
        }   
    }
    
    
    /**
     * getSoundHelixDoc - return the sound helix doc
     * @return - the soundhelix doc
     */
    public Document getSoundHelixDoc(){
        return soundHelixDoc;
    }
    
    /**
     * getSongFile - return the file where the song is located
     * @return  - the song file
     */
    public File getSongFile(){
        return songFile;
    }   

    /**
     * setDefaultSongNameEngine - adds an include element to the root element
     */
    public void setDefaultSongNameEngine(){
        // Each call appends another empty include element.
        soundHelixXml.addElement(INCLUDE);        
    }
    
    /**
     * setSongNameEngine - sets the song name engine to the given class name
     * @param className 
     */
    public void setSongNameEngine(String className){     
            
        Element element = null;
        
        // if we're setting the "xi - standard" name
        if(SongNameEngineXml.STANDARD.equals(className)){
            // A missing xi child is added first.
            element = soundHelixXml.element(XI);
            if(element == null){
                element = soundHelixXml.addElement(XI);
            }
            element.addAttribute("href", "Standard-SongNameEngine.xml");
        } else {
            // Likewise a missing songNameEngine child is added first.
            element = soundHelixXml.element(SONG_NAME_ENGINE);
            if(element == null){
                element = soundHelixXml.addElement(SONG_NAME_ENGINE);
            }
            element.addAttribute("class", className+CLASS_SUFFIX);
        }
        
        new SongNameEngineXml(element);
    }
    
    /**
     * getXML - returns the sound helix xml element as a string
     * @return  - the xml string
     */
    public String getXML(){
        // Returns the root element only, not the whole document.
        return soundHelixXml.asXML();
    }
    
    /**
     * getElement - returns the base element of this sound helix xml doc
     * @return  - the root element
     */
    public Element getElement(){
        return soundHelixXml;
    }
    
}
