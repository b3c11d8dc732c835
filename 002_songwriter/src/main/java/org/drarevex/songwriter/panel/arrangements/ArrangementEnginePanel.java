/*
 * Edits the arrangement engine part of a SoundHelixXml document on three tabs: the main fields, a
 * list of activity vector rows and a list of track rows. setSoundHelixXml clears both lists and
 * rebuilds one row panel per vector and per track from the document, and the add buttons append
 * empty rows. addArrangementEngineToXml writes the fields back and appends only the rows whose
 * name or instrument is not blank. The vectors and tracks lists, the two row counters and the two
 * alternating colour flags are state shared by loading, adding, validating and writing. isSet
 * colours tab headers 0 to 2 in order and stops at the first invalid tab.
 */
package org.drarevex.songwriter.panel.arrangements;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.document.arrangements.ActivityVectorXml;
import org.drarevex.songwriter.document.arrangements.ArrangementEngineXml;
import org.drarevex.songwriter.document.arrangements.TrackXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextField;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class ArrangementEnginePanel extends JPanel implements Validatable
{
   /**
    * Used as both the minimum and preferred height of the two scroll panes, and as the minimum
    * height of the Main tab.
    */
   private static final int PANEL_HEIGHT = 630;
   private ValidRandomTextField minActCountPanel = new ValidRandomTextField(
         "Min Activity Count", DesignGui.SHADE.LIGHT, ValidTextField.TYPE.INT);
   private ValidRandomTextField maxActCountPanel = new ValidRandomTextField(
         "Max Activity Count", DesignGui.SHADE.LIGHT, ValidTextField.TYPE.INT);
   private ValidRandomTextField maxActChangeCountPanel = new ValidRandomTextField(
         "Max Activity Change Count", DesignGui.SHADE.LIGHT, ValidTextField.TYPE.INT);
   private ValidRandomTextField startActCountsPanel = new ValidRandomTextField(
         "Start Activity Counts", DesignGui.SHADE.LIGHT,
         ValidTextField.TYPE.INT_LIST);
   private ValidRandomTextField stopActCountsPanel = new ValidRandomTextField(
         "Stop Activity Counts", DesignGui.SHADE.LIGHT,
         ValidTextField.TYPE.INT_LIST);
   /**
    * Row panels in display order. These lists, not the grid panels, drive validation and XML
    * output, so every row added to a grid must also be added here.
    */
   private List<ActivityVectorPanel> vectors = new ArrayList<>();
   private List<TrackPanel> tracks = new ArrayList<>();
   /**
    * Next free gridy in pnlActivityVectors. It is reset to 0 only in setSoundHelixXml, right after
    * removeAll, and it grows by one per added row.
    */
   private int vectorRows = 0;
   /**
    * Next free gridy in pnlTracks, kept the same way as vectorRows.
    */
   private int trackRows = 0;
   /**
    * Flipped on each call to getActBackgroundColor. It is not reset when rows are rebuilt, so the
    * colour sequence carries on from the last row created.
    */
   private boolean vectorBackground = true;
   /**
    * Flipped on each call to getTrackBackgroundShade, and likewise never reset.
    */
   private boolean trackBackground = true;
   private DesignGui dg;
   private JTabbedPane tabPanel = new JTabbedPane();
   private ValidTextField txtClass;
   private ValidTextField txtMaxIterations;
   private JLabel lblActivities;
   private JLabel lblValidate;
   /**
    * Grid inside scrlPaneActVect that holds one activity vector row per gridy.
    */
   private JPanel pnlActivityVectors = new JPanel(new GridBagLayout());
   /**
    * Grid inside scrlPaneTrack that holds one track row per gridy.
    */
   private JPanel pnlTracks = new JPanel(new GridBagLayout());
   private JScrollPane scrlPaneActVect = new JScrollPane();
   private JScrollPane scrlPaneTrack = new JScrollPane();

   /**
    * The panel is laid out 10 pixels narrower than parentWidth. That width sizes both scroll panes
    * and the Main tab.
    */
   public ArrangementEnginePanel(int parentWidth)
   {
      super();
      // Field initialisers run before this body, so dg is null until here, and it must be set
      // before initComponents calls into it.
      dg = DesignGui.getInstance();
      initComponents(parentWidth - 10);
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#isSet()
    */
   @Override
   public boolean isSet()
   {
      // isThisSet also fails when either list is empty. In that case only tab 0 is marked invalid,
      // and the method returns before tabs 1 and 2 are recoloured.
      if (!isThisSet())
      {
         tabPanel.setBackgroundAt(0, DesignGui.SHADE.INVALID.color());
         return false;
      }
      else
      {
         tabPanel.setBackgroundAt(0, DesignGui.SHADE.LIGHT.color());
      }
      // check vectors
      Iterator<ActivityVectorPanel> iter = vectors.iterator();
      // The loop calls isSet on every vector and does not stop at the first false one.
      boolean set = true;
      while (iter.hasNext())
      {
         if (!iter.next().isSet())
         {
            set = false;
         }
      }
      // Tracks are checked only when every vector passes. If a vector fails, tab 2 keeps whatever
      // colour it had before.
      if (set)
      {
         tabPanel.setBackgroundAt(1, DesignGui.SHADE.LIGHT.color());
         Iterator<TrackPanel> trackIter = tracks.iterator();
         while (trackIter.hasNext())
         {
            if (!trackIter.next().isSet())
            {
               set = false;
            }
         }
         if (set)
         {
            tabPanel.setBackgroundAt(2, DesignGui.SHADE.LIGHT.color());
         }
         else
         {
            tabPanel.setBackgroundAt(2, DesignGui.SHADE.INVALID.color());
            return false;
         }
      }
      else
      {
         tabPanel.setBackgroundAt(1, DesignGui.SHADE.INVALID.color());
         return false;
      }

      // Reached only when the main fields, every vector and every track pass; all three tabs are
      // then LIGHT.
      return true;
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#setInvalid()
    */
   @Override
   public void setInvalid()
   {
      // When the main checks pass, setValid clears every marking, including on the rows. The loops
      // below then still call setInvalid on every row.
      if (isThisSet())
      {
         setValid();
      }
      else
      {
         // Every main field is marked, whichever one failed, including the three fields that
         // isThisSet never checks.
         txtClass.setInvalid();
         txtMaxIterations.setInvalid();
         minActCountPanel.setInvalid();
         maxActCountPanel.setInvalid();
         maxActChangeCountPanel.setInvalid();
         startActCountsPanel.setInvalid();
         stopActCountsPanel.setInvalid();
         // The message labels get an opaque INVALID background, and revalidate lets the layout
         // resize them for the new text.
         if (vectors.isEmpty())
         {
            lblActivities.setBackground(DesignGui.SHADE.INVALID.color());
            lblActivities.setOpaque(true);
            lblActivities.setText("At least one Activity Vector is required.");
            this.revalidate();
         }
         if (tracks.isEmpty())
         {
            lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
            lblValidate.setOpaque(true);
            lblValidate.setText("At least one Track is required.");
            this.revalidate();
         }
      }
      // This runs in both branches, so each row's own setInvalid is called whether or not the main
      // fields passed.
      Iterator<ActivityVectorPanel> vectorIter = vectors.iterator();
      while (vectorIter.hasNext())
      {
         ActivityVectorPanel vectorPanel = vectorIter.next();
         vectorPanel.setInvalid();
      }
      Iterator<TrackPanel> trackIter = tracks.iterator();
      while (trackIter.hasNext())
      {
         TrackPanel trackPanel = trackIter.next();
         trackPanel.setInvalid();
      }
   }

   /* (non-Javadoc)
    * @see org.drarevex.songwriter.panel.helpers.Validatable#setValid()
    */
   @Override
   public void setValid()
   {
      txtClass.setValid();
      txtMaxIterations.setValid();
      minActCountPanel.setValid();
      maxActCountPanel.setValid();
      maxActChangeCountPanel.setValid();
      startActCountsPanel.setValid();
      stopActCountsPanel.setValid();

      // Clearing the text and opacity hides the message that setInvalid showed for an empty vector
      // list.
      lblActivities.setText("");
      lblActivities.setOpaque(false);
      Iterator<ActivityVectorPanel> vectorIter = vectors.iterator();
      while (vectorIter.hasNext())
      {
         ActivityVectorPanel vectorPanel = vectorIter.next();
         vectorPanel.setValid();
      }
      // Likewise hides the empty track list message.
      lblValidate.setText("");
      lblValidate.setOpaque(false);
      Iterator<TrackPanel> trackIter = tracks.iterator();
      while (trackIter.hasNext())
      {
         TrackPanel trackPanel = trackIter.next();
         trackPanel.setValid();
      }
   }

   /**
    * This is responsible for pulling out the information from the data model in
    * order to show in the UI.
    * 
    * @param soundHelixXml
    */
   public void setSoundHelixXml(SoundHelixXml soundHelixXml)
   {
      // Clears markings and messages from the previous document first, while the old rows are
      // still in the lists.
      setValid();
      ArrangementEngineXml arrangementEngineXml = soundHelixXml
            .getArrangementEngine();
      // get the main stuff
      txtClass.setText(arrangementEngineXml.getClassValue());
      txtMaxIterations.setText(arrangementEngineXml.getMaxIterations());
      // Each random field reads the child element stored under the given key.
      // addArrangementEngineToXml writes back under the same five keys.
      minActCountPanel.setSimpleXml(arrangementEngineXml.getSimpleXmlFor("minActivityCount"));
      maxActCountPanel.setSimpleXml(arrangementEngineXml.getSimpleXmlFor("maxActivityCount"));
      maxActChangeCountPanel.setSimpleXml(arrangementEngineXml.getSimpleXmlFor("maxActivityChangeCount"));
      startActCountsPanel.setSimpleXml(arrangementEngineXml.getSimpleXmlFor("startActivityCounts"));
      stopActCountsPanel.setSimpleXml(arrangementEngineXml.getSimpleXmlFor("stopActivityCounts"));
      // get the activity vector stuff
      vectors.clear();

      pnlActivityVectors.removeAll();
      vectorRows = 0;
      Iterator<ActivityVectorXml> vectIter = arrangementEngineXml
            .getActivityVectors().iterator();
      while (vectIter.hasNext())
      {
         ActivityVectorXml activityVectorXml = vectIter.next();
         // The constructor gets the zero-based row index. For example, the third vector in the
         // document is built with 2 and placed at gridy 2.
         ActivityVectorPanel activityVectorPanel = new ActivityVectorPanel(
               vectorRows);
         activityVectorPanel.setActivityVectorXml(activityVectorXml);
         // Vector rows take a Color through setBackground. Track rows below take a SHADE in their
         // constructor instead.
         activityVectorPanel.setBackground(getActBackgroundColor());
         pnlActivityVectors.add(activityVectorPanel,
               dg.buildGBConstraints(0, vectorRows, 1, 1, 1.0, 0.0,
                     GridBagConstraints.BOTH));
         vectorRows++;
         vectors.add(activityVectorPanel);
      }
      // Tells the layout to redo the rebuilt vector grid.
      pnlActivityVectors.revalidate();
      // get the track stuff
      tracks.clear();

      pnlTracks.removeAll();
      trackRows = 0;
      Iterator<TrackXml> trackIter = arrangementEngineXml.getTracks()
            .iterator();
      while (trackIter.hasNext())
      {
         TrackXml trackXml = trackIter.next();
         // Track rows fill only horizontally, while vector rows use BOTH.
         TrackPanel trackPanel = new TrackPanel(getTrackBackgroundShade(),
               trackRows);
         trackPanel.setTrackXml(trackXml);
         pnlTracks.add(trackPanel, dg.buildGBConstraints(0, trackRows, 1, 1, 1.0,
               0.0, GridBagConstraints.HORIZONTAL));
         trackRows++;
         tracks.add(trackPanel);
      }
      pnlTracks.revalidate();
   }

   /**
    * This method takes the information in the UI and adds it into the DataModel.
    *
    * @param soundHelixXml
    * @return the given soundHelixXml
    */
   public SoundHelixXml addArrangementEngineToXml(SoundHelixXml soundHelixXml)
   {
      // Writes into the arrangement engine object of the given document and returns that same
      // document.
      ArrangementEngineXml aex = soundHelixXml.getArrangementEngine();
      aex.setClassValue(txtClass.getText());
      aex.setMaxIterations(txtMaxIterations.getText());
      minActCountPanel.addSimpleToXml(aex.getSimpleXmlFor("minActivityCount"));
      maxActCountPanel.addSimpleToXml(aex.getSimpleXmlFor("maxActivityCount"));
      maxActChangeCountPanel.addSimpleToXml(aex.getSimpleXmlFor("maxActivityChangeCount"));
      startActCountsPanel.addSimpleToXml(aex.getSimpleXmlFor("startActivityCounts"));
      stopActCountsPanel.addSimpleToXml(aex.getSimpleXmlFor("stopActivityCounts"));
      Iterator<ActivityVectorPanel> iter = vectors.iterator();
      while (iter.hasNext())
      {
         ActivityVectorPanel pnl = iter.next();
         // Rows with a blank name are skipped, and addActivityVectorXml is called only for rows
         // that are kept.
         if (StringUtils.isNotBlank(pnl.getNameTxt()))
         {
            pnl.addActivityVectorToXml(aex.addActivityVectorXml());
         }
      }
      Iterator<TrackPanel> trackIter = tracks.iterator();
      while (trackIter.hasNext())
      {
         TrackPanel pnl = trackIter.next();
         // The same applies to tracks: a row with a blank instrument produces no addTrackXml call.
         if (StringUtils.isNotBlank(pnl.getInstrument()))
         {
            pnl.addTrackToXml(aex.addTrackXml());
         }
      }
      return soundHelixXml;
   }

   /**
    * Checks the main fields and that at least one activity vector and one
    * track exist, without updating the UI.
    * @return true if set
    */
   private boolean isThisSet()
   {
      // Only the class, max iterations, min and max activity count fields are checked. Max change
      // count and the start and stop count lists never make this false.
      if (!txtClass.isSet() || !txtMaxIterations.isSet()
            || !minActCountPanel.isSet() || !maxActCountPanel.isSet())
      {
         return false;
      }
      // An empty vector or track list fails the main check, which is why isSet marks tab 0 in that
      // case.
      if (vectors.isEmpty() || tracks.isEmpty())
      {
         return false;
      }
      return true;
   }

   /******************************************************
    * START:  Event Methods
    *******************************************************/

   private void addActivityVector()
   {
      // Any "at least one" message is cleared, since the list is about to hold a row.
      lblActivities.setText("");
      lblActivities.setOpaque(false);
      ActivityVectorPanel activityVectorPanel = new ActivityVectorPanel(
            vectorRows);
      activityVectorPanel.setBackground(getActBackgroundColor());
      pnlActivityVectors.add(activityVectorPanel, dg.buildGBConstraints(0,
            vectorRows, 1, 1, 1.0, 0.0, GridBagConstraints.BOTH));
      vectorRows++;
      vectors.add(activityVectorPanel);
      // Revalidating the scroll pane lays out the new row and updates the scroll range.
      scrlPaneActVect.revalidate();
   }

   /**
    * Mirrors addActivityVector for tracks, using the track message label, counter and scroll pane.
    */
   private void addTrack()
   {
      lblValidate.setText("");
      lblValidate.setOpaque(false);
      TrackPanel trackPanel = new TrackPanel(getTrackBackgroundShade(),
            trackRows);
      pnlTracks.add(trackPanel, dg.buildGBConstraints(0, trackRows, 1, 1, 1.0, 0.0,
            GridBagConstraints.HORIZONTAL));
      trackRows++;
      tracks.add(trackPanel);
      scrlPaneTrack.revalidate();
   }

   /******************************************************
    * END:  Event Methods
    *******************************************************/

   /**
    * This alternates between light gray and the panel's own background
    * @return the next background color
    */
   private Color getActBackgroundColor()
   {
      // The result alternates between Color.LIGHT_GRAY and the grid's own background. From a fresh
      // panel, rows 0, 1 and 2 get gray, default and gray.
      if (vectorBackground)
      {
         vectorBackground = false;
         return Color.LIGHT_GRAY;
      }
      vectorBackground = true;
      return pnlActivityVectors.getBackground();
   }

   private DesignGui.SHADE getTrackBackgroundShade()
   {
      // Returns LIGHT, then DARK, then LIGHT again, flipping the flag on each call.
      if (trackBackground)
      {
         trackBackground = false;
         return DesignGui.SHADE.LIGHT;
      }
      trackBackground = true;
      return DesignGui.SHADE.DARK;
   }

   /******************************************************
    * START:  initComponents Methods
    *******************************************************/
   private void initComponents(int width)
   {
      // The Main, Activity Vectors and Tracks tabs are added in that order, which fixes the tab
      // indices 0, 1 and 2 that isSet colours.
      this.setLayout(new GridBagLayout());

      // add the sub contain for the main
      JPanel pnlMain = initMainPanel(width);
      // add the activity vector panel
      JPanel pnlVectors = initActivityVectorPanel(width);
      // add the track panel
      JPanel pnlTrack = initTrackPanel(width);

      tabPanel.addTab("Main", pnlMain);
      tabPanel.addTab("Activity Vectors", pnlVectors);
      tabPanel.addTab("Tracks", pnlTrack);

      this.add(tabPanel, dg.buildGBConstraints(0, 0, 1, 1, 1.0, 1.0));
   }

   private JPanel initTrackPanel(int width)
   {
      JPanel pnlTrack = new JPanel(new GridBagLayout());
      JButton btnAddTrack = new JButton("Add Track");
      // lblValidate exists only after this runs. setValid and setInvalid depend on initComponents
      // having completed.
      lblValidate = new JLabel("");

      scrlPaneTrack.setViewportView(pnlTracks);
      scrlPaneTrack.setMinimumSize(new Dimension(width, PANEL_HEIGHT));
      scrlPaneTrack.setPreferredSize(new Dimension(width, PANEL_HEIGHT));
      // The vertical scrollbar is always shown, so the width does not jump when rows overflow
      // PANEL_HEIGHT.
      scrlPaneTrack.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

      btnAddTrack.addActionListener((java.awt.event.ActionEvent evt) ->
      {
         addTrack();
      });

      pnlTrack.add(btnAddTrack, dg.buildGBConstraints(0, 0, 1, 1));
      pnlTrack.add(lblValidate, dg.buildGBConstraints(1, 0, 1, 1));

      // The scroll pane sits below the button and label and spans both of their columns.
      pnlTrack.add(scrlPaneTrack, dg.buildGBConstraints(0, 1, 2, 1, 1.0, 1.0));
      return pnlTrack;
   }

   private JPanel initActivityVectorPanel(int width)
   {
      JPanel pnlVectors = new JPanel(new GridBagLayout());
      JButton btnAddVector = new JButton("Add Activity Vector");
      // lblActivities is created here, and setValid and setInvalid depend on it.
      lblActivities = new JLabel("");
      scrlPaneActVect.setViewportView(pnlActivityVectors);
      scrlPaneActVect.setMinimumSize(new Dimension(width, PANEL_HEIGHT));
      scrlPaneActVect.setPreferredSize(new Dimension(width, PANEL_HEIGHT));
      scrlPaneActVect.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

      btnAddVector.addActionListener((java.awt.event.ActionEvent evt) ->
      {
         addActivityVector();
      });

      pnlVectors.add(btnAddVector, dg.buildGBConstraints(0, 0, 1, 1));
      pnlVectors.add(lblActivities, dg.buildGBConstraints(1, 0, 1, 1));
      pnlVectors
            .add(scrlPaneActVect, dg.buildGBConstraints(0, 1, 2, 1, 1.0, 1.0));
      return pnlVectors;
   }

   private JPanel initMainPanel(int width)
   {
      // add the components part of the main panel
      JLabel lblClass = new JLabel("Class");
      // The Class field and the Max Iterations label and field share row 0, in columns 1 to 3.
      JLabel lblMaxIterations = new JLabel("Max Iterations");
      JLabel lblSpace = new JLabel("");

      JPanel pnlMain = new JPanel(new GridBagLayout());
      pnlMain.setMinimumSize(new Dimension(width, PANEL_HEIGHT));

      pnlMain.add(lblClass, dg.buildGBConstraints(0, 0, 1, 1));
      txtClass = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE,
            "SimpleArrangementEngine");
      pnlMain.add(txtClass, dg.buildGBConstraints(1, 0, 1, 1));
      txtMaxIterations = dg.buildValidTextField(
            DesignGui.TEXT_FIELD_SIZE.MEDIUM, ValidTextField.TYPE.INT);
      pnlMain.add(lblMaxIterations, dg.buildGBConstraints(2, 0, 1, 1));
      pnlMain.add(txtMaxIterations,
            dg.buildGBConstraints(3, 0, 1, 1, 1.0, 0.0));

      // The five random fields stack in rows 1 to 5, each spanning all four columns.
      pnlMain.add(minActCountPanel, dg.buildGBConstraints(0, 1, 4, 1));
      pnlMain.add(maxActCountPanel, dg.buildGBConstraints(0, 2, 4, 1));
      pnlMain.add(maxActChangeCountPanel, dg.buildGBConstraints(0, 3, 4, 1));
      pnlMain.add(startActCountsPanel, dg.buildGBConstraints(0, 4, 4, 1));
      pnlMain.add(stopActCountsPanel, dg.buildGBConstraints(0, 5, 4, 1));
      // An empty label fills row 6, below every field.
      pnlMain.add(lblSpace, dg.buildGBConstraints(0, 6, 1, 1, 0.0, 1.0));
      return pnlMain;
   }

}
