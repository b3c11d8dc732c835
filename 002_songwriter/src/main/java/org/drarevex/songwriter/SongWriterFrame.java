package org.drarevex.songwriter;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.plaf.BorderUIResource;

import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.panel.ComponentPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.player.PlayerControlPanel;
import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * SongWriterFrame - This class defines the main interface for Song Writer. It
 * will create all the sub panels need, according to the sound helix xml
 * document structure.
 */
public class SongWriterFrame extends JFrame  {
    
    /**
     * Used as both the initial and the minimum frame size, so the window cannot be shrunk below
     * 1000 x 800.
     */
    public static final int APP_WIDTH = 1000;
    public static final int APP_HEIGHT = 800;
    
    // the file chooser
    private JFileChooser jFileChooser;
    
    // menu reference
    private MenuItem menuSave;
    
    // components panel
    private ComponentPanel pnlComponents;  
    
    // a status message for use at the bottom of the panel
    private JLabel statusMessageLabel;
    
    private JLabel lblStatusName;
    
    // used in conjunction with the status message label
    private final Timer messageTimer; 
    
    // the about box
    private JDialog aboutBox;
    
    // sound helix xml - the central document that holds all
    // the information to create the song
    private SoundHelixXml soundHelixXml; 
    
    private File directory; 
    
    /**
     * SongWriterFrame - creates new form of SongWriterFrame
     */
    public SongWriterFrame() throws HeadlessException {
        super("Song Writer");  
                
        // The file chooser opens in the working directory the program was started from, read from
        // the "user.dir" system property.
        directory = new File(System.getProperty("user.dir"));
        
        jFileChooser = new JFileChooser(directory);
        
        jFileChooser.setName("Select Sound Helix file");
        
        // Closing the frame ends the JVM, and exitApplication relies on this by posting a
        // WINDOW_CLOSING event.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        setSize(APP_WIDTH, APP_HEIGHT);
        
        setMinimumSize( new Dimension(APP_WIDTH, APP_HEIGHT) );
        
        setDefaultLookAndFeelDecorated(true);
        
        // build the components within this panel
        initComponents(APP_WIDTH);
        
        // setup message interval timer to clear the message out
        messageTimer = new Timer(10000, new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        
        // The timer fires once per start, so a message is cleared once rather than on a repeating
        // 10 second cycle.
        messageTimer.setRepeats(false); 
    }
    
    /**
     * getSoundHelixXml - return a reference to the sound helix xml document
     * @return the sound helix xml document
     */
    public SoundHelixXml getSoundHelixXml() {
        // Returns the document held by the components panel, not the soundHelixXml field of this
        // frame.
        return pnlComponents.getSoundHelixXml();
    }
    
    /**
     * getComponentsPanel - returns a reference to the components panel
     * @return  - the components panel
     */
    public ComponentPanel getComponentsPanel(){
        return pnlComponents;
    }
    
    /**
     * getStatusMessageLabel - returns a reference to the status message label, 
     * the only component that will be updated is the text property
     * @return  - the status message label
     */
    public JLabel getStatusMessageLabel(){
        return statusMessageLabel;
    }
    
    public JLabel getLblStatusName(){
        return lblStatusName;
    }
    
    /**
     * saveXML - saves all the components back to the XML file and saves this 
     * file to the location supplied by the user.
     */
    public void saveXML(){  
        // saveSongXml sets the status text once the file is written. An IOException is logged
        // instead, and the timer still starts.
        try {            
            saveSongXml(getSoundHelixXml());
        } catch (IOException ex) {
            Logger.getLogger(SongWriterFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // start the message timer
        messageTimer.restart();
    }
    
    /**
     * loadXML - loads all the components into the sound helix xml doc
     */
    public void loadXML(){
        // Clears any earlier message before the dialog opens, so a cancelled load leaves the label
        // empty.
        statusMessageLabel.setText("");
        // because all the data is bound, we have to reset the "valid" flag
        // of this binding in order to prevent multiple loading of the same data        
        pnlComponents.setValid();
                
        // select from the jfilechooser the XML file
        int returnVal = jFileChooser.showOpenDialog(null); 
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            // retrieve the file selected by the user
            File returnFile = jFileChooser.getSelectedFile();  
            // loadFile catches and logs its own failures, and says in the status whether the song
            // was loaded.
            loadFile(returnFile);
        }
        
         // start the message timer
        messageTimer.restart();
    }
    
    /**
     * newXml - creates a new, empty SoundHelixXml document and hands it
     * to the components panel
     */
    public void newXml(){
        try {
            // The fresh document holds only the SoundHelix root with its version attribute.
            soundHelixXml = new SoundHelixXml();
            pnlComponents.setSoundHelixXML(soundHelixXml);
            
            statusMessageLabel.setText(" Song reset successfully.");
        } catch (Exception ex) {
            Logger.getLogger(SongWriterFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // start the message timer
        messageTimer.restart();
    }
    
    /**
     * exitApplication - closes the entire program down
     */
    public void exitApplication(){  
        // Posting the event, instead of disposing directly, sends Exit through the same close
        // handling as the window's close button.
        WindowEvent wev = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(wev);
    }
    
    /**
     * showAboutBox - displays the about box, only one instance is 
     * created and reused
     */
    public void showAboutBox() {        
        // The about box is created lazily on first use and then reused.
        if (aboutBox == null) {
            aboutBox = new SongWriterAboutBox(this);
        }
        
        // Centres the dialog over the frame. For example, a 1000x800 frame at (100,50) and a
        // 400x300 dialog give x=(1000-400)/2+100=400 and y=(800-300)/2+50=300. The size comes from
        // the preferred size, read before pack().
        Dimension dlgSize = aboutBox.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        aboutBox.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Being modal, setVisible blocks until the about box is closed.
        aboutBox.setModal(true);
        aboutBox.pack();
        aboutBox.setVisible(true);
        
    }
    
    /**
     * loadFile - loads the given file into a SoundHelixXml document
     * @param loadFile  - the file to load
     */
    private void loadFile(File loadFile){
        try {
            // If parsing throws, both the field and the panel keep the previous document.
            soundHelixXml = new SoundHelixXml(loadFile);
            pnlComponents.setSoundHelixXML(soundHelixXml);            
            statusMessageLabel.setText(" Song loaded, successfully.");
        } catch (Exception ex) {
            Logger.getLogger(SongWriterFrame.class.getName()).log(Level.SEVERE, null, ex);
            statusMessageLabel.setText(" Song could not be loaded.");
        }
        
        // update file menu
        menuSave.setEnabled(true);
    }
    
    /**
     * saveSongXml - save the song xml out to disk
     * @param soundHelixXml   - the song xml object
     * @throws IOException  - throws this exception if saving to disk is
     * interrupted
     */
    private void saveSongXml(SoundHelixXml soundHelixXml) throws IOException{
        
        // The chosen file is overwritten. Cancelling the dialog writes nothing and does not throw.
        int returnVal = jFileChooser.showSaveDialog(null); 
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            // retrieve the file selected by the user
            File saveFile = jFileChooser.getSelectedFile();
            
            Document songDoc = soundHelixXml.getSoundHelixDoc();
            // Written in UTF-8, the encoding the XML declaration names. The FileWriter is closed
            // even when writing fails.
            try (FileWriter fileWriter = new FileWriter(saveFile, StandardCharsets.UTF_8)) {
                // Pretty printing re-indents the output, so the whitespace of a loaded file is not
                // kept.
                OutputFormat outFormat = OutputFormat.createPrettyPrint();
                XMLWriter writer = new XMLWriter(fileWriter,outFormat);
                writer.write( songDoc );
                // Closing the XMLWriter flushes and closes the underlying FileWriter.
                writer.close();
            }
            statusMessageLabel.setText(" Song saved, successfully.");
        }
    }
    
    /**
     * initComponents - adds all the components to this panel
     */
    private void initComponents(int width){
        // master components panel
        JPanel mainPanel = new JPanel();
        // Both panels are built before the menu and status bar. PlayerControlPanel receives this
        // frame before construction has finished.
        pnlComponents = new ComponentPanel(width);
        PlayerControlPanel playerPanel = new PlayerControlPanel(this);
        
        pnlComponents.setMinimumSize(new Dimension(width, 669));
        pnlComponents.setName("pnlComponents");
        
        mainPanel.add(pnlComponents);
        
        // create the menu bar
        MenuBar menuBar = initMenuBar(); 
        
        // create the status panel
        JPanel statusPanel = initStatusPanel();
        
        // add panels to master content panel
        setMenuBar(menuBar);
        // "North", "Center" and "South" are BorderLayout constraint strings for the content pane.
        getContentPane().add(playerPanel,"North");
        
        getContentPane().add(mainPanel, "Center");
        getContentPane().add(statusPanel, "South");
        
    }
    
    /**
     * initMenuBar - builds the menu bar of this frame
     * @return      - the menu bar with all the menu items
     * @throws HeadlessException 
     */
    private MenuBar initMenuBar() throws HeadlessException {
        // This is an AWT MenuBar, installed with setMenuBar rather than as a Swing JMenuBar.
        MenuBar menuBar = new MenuBar(); 
        Menu fileMenu = new Menu();
        MenuItem menuNew = new MenuItem();
        MenuItem menuLoad = new MenuItem();
        // Kept in a field so that loadFile can enable it later.
        menuSave = new MenuItem();
        MenuItem menuExit = new MenuItem();
        Menu helpMenu = new Menu();
        MenuItem menuAbout = new MenuItem();
   
        fileMenu.setLabel("File");
        
        menuNew.setLabel("New");
        menuNew.addActionListener((ActionEvent e) -> {
            newXml();
        });
        fileMenu.add(menuNew);
        
        menuLoad.setLabel("Load");
        menuLoad.addActionListener((ActionEvent e) -> {
            loadXML();
        });
        fileMenu.add(menuLoad);

        menuSave.setLabel("Save");
        menuSave.addActionListener((ActionEvent e) -> {
            saveXML();
        });
        fileMenu.add(menuSave);

        menuExit.setLabel("Exit");
        menuExit.addActionListener((ActionEvent e) -> {
            exitApplication();
        });
        fileMenu.add(menuExit);

        menuBar.add(fileMenu);

        helpMenu.setLabel("Help");
        
        menuAbout.setLabel("About");
        menuAbout.addActionListener((ActionEvent e) -> {
            showAboutBox();
        });
        helpMenu.add(menuAbout);

        menuBar.add(helpMenu);
        
        return menuBar;
    }
    
    /**
     * initStatusPanel - builds the status panel
     * @return  - the status panel
     */
    private JPanel initStatusPanel(){
        DesignGui dg = DesignGui.getInstance();
        
        // define the components of this panel here
        JPanel statusPanel = new JPanel();
        // An empty filler label placed in column 2, after the two status labels.
        JLabel lblEmpty = new JLabel();
        statusMessageLabel = new JLabel();
        lblStatusName = new JLabel(" Name: ");
        
        statusPanel.setLayout(new GridBagLayout());

        statusMessageLabel.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());
        // Fixes the status label widths at 200 and 350 pixels, with a height of 22.
        statusMessageLabel.setPreferredSize(new Dimension(200, 22));
        
        lblStatusName.setBorder(BorderUIResource.getLoweredBevelBorderUIResource()); 
        lblStatusName.setPreferredSize(new Dimension(350, 22));
        

        statusPanel.add(statusMessageLabel, dg.buildGBConstraints(0, 0, 1, 1) );
        statusPanel.add(lblStatusName, dg.buildGBConstraints(1, 0, 1, 1) );
        statusPanel.add(lblEmpty, dg.buildGBConstraints(2, 0, 1, 1, 1.0, 1.0, 1) );
        
        return statusPanel;
    }   

    /**
     * main - starts Song Writer, building the frame on the Swing event thread
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new SongWriterFrame().setVisible(true));
    }
}
