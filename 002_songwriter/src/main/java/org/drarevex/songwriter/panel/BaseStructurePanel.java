/*
 * Swing panel for the song's base structure and its song-name variables: ticks per beat, beats per
 * bar, a bars range, and a growing list of VariablePanel rows. It loads these from a
 * SoundHelixXml, checks them with isSet and writes them back with addBaseStructureToXML, always
 * under the song-name engine class CFGSongNameEngine. The variables list and the rows in
 * pnlVariables are built together, by addVariable or by a load, while variableRows counts them and
 * variableBackground alternates light and dark shades. A new panel starts with ticks and beats at
 * 4 and a default set of variables.
 */
package org.drarevex.songwriter.panel;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.lang3.StringUtils;
import org.drarevex.songwriter.document.SongNameEngineXml;
import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.document.StructureXml;
import org.drarevex.songwriter.document.VariableXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.IsValid;
import org.drarevex.songwriter.panel.helpers.TextEntry;

public class BaseStructurePanel extends JPanel implements IsValid{


    private DesignGui dg = DesignGui.getInstance();
    private BarsPanel barsPanel = new BarsPanel();
    private TextEntry txtBeats = new TextEntry(" Beats per bar ", TextEntry.TYPE.INT_POS);
    private TextEntry txtTicks = new TextEntry(" Ticks per beat ", TextEntry.TYPE.INT_POS);
    /**
     * Created in initComponents, so it is null until then; anything that adds rows must run after
     * that.
     */
    private JPanel pnlVariables;
    private JScrollPane scrlPaneVariables = new JScrollPane();
    /**
     * Number of rows built so far; it is both the index passed to each VariablePanel and the basis
     * of its grid row.
     */
    private int variableRows = 0;
    /**
     * Holds the rows in the order they were added, which is also the order in which they are
     * checked and written out.
     */
    private List<VariablePanel> variables = new ArrayList<>();
    /**
     * True means the next row gets the light shade; each call to getVariableBackgroundShade flips
     * it.
     */
    private boolean variableBackground=true;


    public BaseStructurePanel(){
        // initComponents must run first, because setDefaultSongNameEngine adds rows to
        // pnlVariables, which does not exist before it.
        this.initComponents();
        txtTicks.setValue("4");
        txtBeats.setValue("4");
        setDefaultSongNameEngine();
    }


    /**
     * Every check runs even after an earlier one fails, so each problem is printed; with no
     * variables at all the panel is never valid.
     */
    @Override
    public boolean isSet(){
        boolean valid = true;

        if (StringUtils.isBlank(txtTicks.getValue())){
            System.out.println("Ticks not set");
            valid = false;
        }

        if (StringUtils.isBlank(txtBeats.getValue())){
            System.out.println("Beats not set");
            valid = false;
        }

        if (!barsPanel.isSet()){
            System.out.println("Bars not set");
            valid = false;
        }

        if (variables.isEmpty()){
            System.out.println("No Variables added");
            valid = false;
        } else {
            // One line is printed per unset variable, so three unset rows print Variable not set
            // three times.
            for (VariablePanel variable : variables){
                if (!variable.isSet()){
                    System.out.println("Variable not set");
                    valid = false;
                }
            }
        }

        return valid;
    }


    public void setSoundHelixXML(SoundHelixXml soundHelixXml){
        StructureXml structureXml = soundHelixXml.getStructure();
        txtTicks.setValue(structureXml.getSimpleXmlFor("ticksPerBeat").getValue());
        txtBeats.setValue(structureXml.getSimpleXmlFor("beatsPerBar").getValue());
        barsPanel.setSimpleXml(structureXml.getSimpleXmlFor("bars"));

        // set variables
        variableRows = 0;
        // The list, the counter and the panel are cleared together so they keep matching, and
        // loaded rows restart at row 0. The shade toggle is not reset, so whether the first loaded
        // row is light or dark depends on how many rows were shaded before.
        variables.clear();
        pnlVariables.removeAll();

        SongNameEngineXml songNameEngineXml = soundHelixXml.getSongNameEngine();
        List<VariableXml> vars = songNameEngineXml.getVariables();
        // A document without variables gets the default set instead of an empty list, which would
        // fail isSet.
        if (vars.isEmpty()){
            setDefaultSongNameEngine();
        } else {
            Iterator<VariableXml> iter = vars.iterator();
            VariableXml variableXml;
            while (iter.hasNext()){
                variableXml = iter.next();
                // Here the index and the grid row are both the count before the increment: three
                // loaded variables sit in rows 0, 1 and 2, leaving variableRows at 3.
                VariablePanel varPanel = new VariablePanel(getVariableBackgroundShade(), variableRows);
                varPanel.setVariableXml(variableXml);
                pnlVariables.add(varPanel, dg.buildGBConstraints(0, variableRows, 1, 1));
                variableRows++;
                variables.add(varPanel);
            }
        }
        // The rows were replaced, so they are laid out and drawn anew.
        revalidate();
        repaint();
    }


    public SoundHelixXml addBaseStructureToXML(SoundHelixXml soundHelixXml){

        // Ticks and beats are written as they are; the bars row decides for itself which of its
        // values to write.
        StructureXml sx = soundHelixXml.getStructure();
        barsPanel.addSimpleToXml(sx.getSimpleXmlFor("bars"));

        sx.getSimpleXmlFor("beatsPerBar").setValue(txtBeats.getValue());
        sx.getSimpleXmlFor("ticksPerBeat").setValue(txtTicks.getValue());

        SongNameEngineXml snex = soundHelixXml.getSongNameEngine();
        // The class is fixed and matches the label shown in initComponents; a load never reads the
        // class.
        snex.setClassValue("CFGSongNameEngine");
        // One new variable entry is asked of the engine for each row, in row order, and that row
        // fills it.
        Iterator<VariablePanel> iter = variables.iterator();
        VariablePanel pnl;
        while (iter.hasNext()){
            pnl = iter.next();
            pnl.addVariableXml(snex.addVariableXml());
        }
        
        // Returns the same object it was given, so calls can be chained.
        return soundHelixXml;
    }


    /**
     * Unlike a load, this raises the counter before the grid row is taken. The panel gets the old
     * count as its index and sits one grid row lower, so on a new panel the first default variable
     * has index 0 and grid row 1.
     */
    private VariablePanel addVariable(){
        VariablePanel varPanel = new VariablePanel(getVariableBackgroundShade(), variableRows);
        variableRows++;
        variables.add(varPanel);
        pnlVariables.add(varPanel, dg.buildGBConstraints(0, variableRows, 1, 1));
        // Revalidating lets the scroll pane resize its view for the added row. This method is also
        // the action of the Add Variable button.
        scrlPaneVariables.revalidate();
        return varPanel;
    }


    /**
     * Alternates on each call, starting from LIGHT: the first row is light, the second dark, the
     * third light again.
     */
    private DesignGui.SHADE getVariableBackgroundShade(){
        if (variableBackground){
            variableBackground=false;
            return DesignGui.SHADE.LIGHT;
        } else {
            variableBackground=true;
            return DesignGui.SHADE.DARK;
        }
    }


    /**
     * Adds eleven variables through addVariable. Each has a name and a value made of
     * comma-separated items, where ${name} refers to another variable of this set.
     */
    private void setDefaultSongNameEngine(){
        // Nothing is cleared here, so these rows are appended to whatever pnlVariables already
        // holds; setSoundHelixXML clears everything before calling this.
        VariablePanel varPanel = this.addVariable();
        varPanel.setNameVal("adjective");
        varPanel.setValue("adventurous,superstitious,dependent," +
                "unfriendly,aggressive,clueless,innocent,active,old-fashioned,anxious,adaptable," +
                "decent,irritated,arrogant,creative,critical,unstable,travelling,slow,boring," +
                "loud,lively,shallow,passionate,serious,enthusiastic,quiet,soft,pleasant,pensive," +
                "miserable,stable,timid,persevering,zany,mad,humble,self-effacing,demented," +
                "crazy,possessive,upbeat,daring,careless,sloppy,envious,nervous,silly,ignorant," +
                "stupid,spiteful,evil,angry,chaotic,ambitious,curious,optimistic,partial,passive," +
                "conceited,lonely,lonesome,vain,detestable,elegant,sensitive,energetic,dedicated," +
                "revolutionary,rebellious,romantic,placid,fantastic,fascinating,cowardly,firm," +
                "solid,industrious,dirty,tricky,happy,phantom,fast,reserved,dangerous,sentimental," +
                "brilliant,crumpled,crumbling,infectious,ordinary,submersible,tantric,elated," +
                "venturesome,gorgeous,diligent,agile,affectionate,annoyed,analytical,quiet,relaxed," +
                "reliable,robust,spunky,methodical,mature,confident,cool,cooperative,emotional," +
                "slimy,colorful,moderate,modest,motivated,natural,opportunistic,painstaking,poised," +
                "progressive,reflective,sensible,sociable,spontaneous,tenacious,thorough,unassuming," +
                "uninhibited,streamlined,certified,free-flowing,maximum,flirtatious,moist,rotten," +
                "thoughtless,heartless,trippy,motionless,unwavering,precise,vibrating,gyrating," +
                "pulsating,throbbing,depressing,resourceful,unbelievable,alleged,incomprehensible," +
                "wrenching,wretched,delicate,disturbing,substantial,illogical,irrational,harmful," +
                "raving,suicidal,sufficient,creamy,lost,slithering,belching,overwhelming,intelligent," +
                "marching,quirky,subconscious,sexy,colorless,rancid,festering,swirling,crying," +
                "metallic,digital,smoking,temporary,phat,invisible,digitized,shrink-wrapped," +
                "jet-powered,automatic,dripping,shattered,drunken,giddy,deadly,defiant,bold-faced," +
                "perverted,circular,fluid,incredible,typical,mechanical,fake,plastic,surreal," +
                "fragile,groovy,bouncy,extraordinary,contagious,gilded,platinum,rendered,three-dimensional," +
                "stupendous,witty,obnoxious,gnarly,screaming,wicked,enraged,bodacious,radical," +
                "heroic,problematic,excruciating,terrified,pistol-whipped,unreasonable,erupting," +
                "disruptive,scrumptious,perilous,daunting,withered,tattered,frivilous,left-wing," +
                "mixed-up,dreary,crispy,froody,purple,flat,fertile,part-time,crusty old,black and white," +
                "deep,transparent,electric,unexpected,frozen,nostalgic,hollow,impulsive,embarrassing," +
                "ascending,motorized,analog,artificial,echoing,resilient,chocolate-covered,rhyming," +
                "prickly,bloated,accomplished,petrified,twisted,pious,perpendicular,corporate,exploding," +
                "silicone,putrid,squalid,fetid,amorphous,refined,insurmountable,monochrome,ghastly," +
                "freeze-dried,binary,tangible,constipated,candy-coated,organized,playful,foolish," +
                "orchestral,classical,upside-down,self-destructive,shrouded,simulated,uninvited," +
                "cloned,blurry,splitting,harmonious,operatic,inconceivable,quixotic,fallacious," +
                "dastardly,spiffy,studious,obscure,obtuse,timorous,tremulous,fidgety,toxic," +
                "misguided,superficial,implied,abominable,unspeakable,tattooed,inside-out," +
                "prodigious,bouncing,subatomic,secluded,sequestered,cynical,abandoned,lonesome," +
                "desolate,solitary,unoriginal,disgusting,super-sized,monotonous,ambient,nebulized," +
                "vaporized,triumphant,exultant,magical,misshapen,bionic,jiggling,dangling,incongruous," +
                "polka-dotted,angelic,vainglorious,predictable,caustic,flaccid,smug,saucy,conscientious," +
                "genial,pellucid,chimerical,extemporaneous,risible,syncretic,gauche,recalcitrant," +
                "lascivious,obstreperous,contemporaneous,indomitable,pervicacious,commodious," +
                "vertiginous,improvident,supercilious,swaggering,snooty,cheeky,garrulous,lugubrious," +
                "fierce,red,blue,purple,misunderestimated,unfair");
        // The last ending item refers to city, which is added after this variable.
        varPanel = this.addVariable();
        varPanel.setNameVal("ending");
        varPanel.setValue("on a plate,in the streets,in the 21st century,in the sky,in the dark," +
                "forever,from hell,in the future,of the past,under the bed,under a tree," +
                "from outer space,from mars,(radio edit),on the battlefield,of love," +
                "in the shade,underwater,on the weekends,on the horizon,from above," +
                "from below,on a roll,and a bag of chips,without remorse,beyond the stars," +
                "in my dreams,in our midst,without a care,from my heart,blown to pieces," +
                "from another world,on the side,(part one),of englightenment,running around," +
                "mucking about,in a box,for no reason,in black,in my head,from within," +
                "on the dancefloor,under glass,on my screen,fading fast,hidden away," +
                "in a can,standing there,out of thin air,in the closet,in a bottle," +
                "in my mind,in da house,in my pocket,every single day,hanging out," +
                "on drugs,falling apart,from the sewer,up on the roof,behind my back," +
                "through and through,behind bars,out in the open,in another land,smashed to bits," +
                "all around me,in a petri dish,in disguise,at the door,on acid,after midnight," +
                "in your backyard,lost forever,gone for good,here to stay,in your ears," +
                "in the underworld,of yesteryear,above the grass,under the sky," +
                "on the beach,popping up,on wheels,(remix),in the mirror,on tv," +
                "on the radio,in the forest,from nowhere,of doom,under fire," +
                "under the table,in the shed,on the internet,in my soup,in my pants," +
                "alive and well,in the middle east,at the podium,like never before," +
                "opus 1,watching us,far from home,scattered around,in command," +
                "like never before,wrapped in spices,down at the lake,from ${city}");
        varPanel = this.addVariable();
        varPanel.setNameVal("city");
        varPanel.setValue("New York,Boston,San Francisco,Los Angeles,Houston," +
                "Paris,London,Berlin,Perth,Sydney,Melbourne,St Louis");
        // optionalEnding and the digit and number variables below call setOnce with false; the
        // others leave once as VariablePanel has it.
        varPanel = this.addVariable();
        varPanel.setNameVal("optionalEnding");
        varPanel.setOnce("false");
        varPanel.setValue(", ${ending}");
        varPanel = this.addVariable();
        varPanel.setNameVal("digit");
        varPanel.setOnce("false");
        varPanel.setValue("0,1,2,3,4,5,6,7,8,9");
        varPanel = this.addVariable();
        varPanel.setNameVal("digitNoZero");
        varPanel.setOnce("false");
        varPanel.setValue("1,2,3,4,5,6,7,8,9");
        // Only the second item refers to oneOrMoreDigits itself; the first is a single digit
        // reference.
        varPanel = this.addVariable();
        varPanel.setNameVal("oneOrMoreDigits");
        varPanel.setOnce("false");
        varPanel.setValue("${digit},${digit}${oneOrMoreDigits}");
        // Both items of number begin with digitNoZero, which lists only 1 to 9.
        varPanel = this.addVariable();
        varPanel.setNameVal("number");
        varPanel.setOnce("false");
        varPanel.setValue("${digitNoZero},${digitNoZero}${oneOrMoreDigits}");
        varPanel = this.addVariable();
        varPanel.setNameVal("animal");
        varPanel.setValue("hamster,cat,dog,horse,deer,chicken,falcon,elk,fox,panda,goat," +
                "goose,hawk,hippopotamus,jellyfish,lion,lobster,magpie,monkey,moose,ostrich,owl," +
                "pelican,penguin,pony,rabit,reindeer,sea lion,shark,sheep,snail,cow,sheep,frog," +
                "crocodile,mouse,rat,squid,spider,tapir,tiger,turkey,toad,wasp,weasel,whale,wolf," +
                "worm,zebra,buffalo,swan,seastar,salamander,raccoon,snake");
        varPanel = this.addVariable();
        varPanel.setNameVal("subject");
        varPanel.setValue("boy,girl,man,woman,father,mother,brother,sister,grandpa,grandma,coward," +
                "idiot,dwarf,giant,genius,doctor,magician,technician,engineer");
        // No other variable here refers to songName; its four items combine adjective, subject,
        // animal and optionalEnding.
        varPanel = this.addVariable();
        varPanel.setNameVal("songName");
        varPanel.setValue("${adjective} ${subject}'s ${adjective} ${animal}${optionalEnding}," +
                "The ${adjective} ${subject}${optionalEnding}," +
                "The ${adjective} ${animal}${optionalEnding}," +
                "${adjective} and ${adjective}");
        scrlPaneVariables.revalidate();
    }


    /**
     * Row 0 holds ticks, beats and bars side by side, row 1 the class label, row 2 the Add
     * Variable button and row 3 the scrolling variable list, which alone gets the two extra 1.0
     * arguments.
     */
    private void initComponents(){
        this.setLayout(new GridBagLayout());

        this.add(txtTicks, dg.buildGBConstraints(0, 0));
        this.add(txtBeats, dg.buildGBConstraints(1, 0));
        this.add(barsPanel, dg.buildGBConstraints(2, 0));
        JLabel lblClass = new JLabel("SongNameEngine Class: CFGSongNameEngine");
        JButton btnAddVariable = new JButton("Add Variable");
        // Each click appends one row on which this panel sets no values.
        btnAddVariable.addActionListener((evt)->{
            addVariable();
        });
        pnlVariables = new JPanel(new GridBagLayout());
        scrlPaneVariables.setViewportView(pnlVariables);
        // Minimum and preferred size are both fixed at 950 by 730. The vertical bar is always
        // shown, so the view width does not change as rows are added.
        scrlPaneVariables.setMinimumSize(new Dimension(950, 730));
        scrlPaneVariables.setPreferredSize(new Dimension(950, 730));
        scrlPaneVariables.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.add(lblClass, dg.buildGBConstraints(0, 1, 3, 1));
        this.add(btnAddVariable,  dg.buildGBConstraints(0, 2, 2, 1));
        this.add(scrlPaneVariables, dg.buildGBConstraints(0, 3, 3, 1, 1.0, 1.0));
    }
}
