/*
 * Edits the harmony engine part of a SoundHelix document in a Swing panel: a class name, a global
 * minimizeChordDistance flag, a list of chord pattern rows and a list of chord random table rows.
 * setSoundHelixXml clears the rows, then fills them from the document, or from a built-in default
 * set when the document has no class value. addHarmonyEngineToXml writes the edited values back
 * into the harmony engine held by the given document. Each row list is paired with a grid panel
 * inside a scroll pane, a row counter and a shade toggle, and clearRows resets all of these
 * together so they stay in step.
 */
package org.drarevex.songwriter.panel.harmonies;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.drarevex.songwriter.document.ChordPatternXml;
import org.drarevex.songwriter.document.HarmonyEngineXml;
import org.drarevex.songwriter.document.SoundHelixXml;
import org.drarevex.songwriter.panel.helpers.BooleanPanel;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidTextField;
import org.drarevex.songwriter.panel.helpers.Validatable;

public class HarmonyEnginePanel extends JPanel implements Validatable {

    /**
     * Shared layout helper; it builds the grid constraints and the class text field for this
     * panel.
     */
    private DesignGui dg = DesignGui.getInstance();
    /**
     * Count of chord pattern rows added since the last clearRows, used as both the row index
     * passed to each row panel and its grid position.
     */
    private int chordRows = 0;
    private int chordTableRows = 0;
    /**
     * Shade toggles: true means the next row of that list is drawn LIGHT, after which the toggle
     * flips.
     */
    private boolean chordBackground = true;
    private boolean chordTableBackground = true;
    /**
     * Row panels in display order; saving and validation walk these lists rather than the grid
     * panels' children.
     */
    private List<ChordPatternPanel> chords = new ArrayList<ChordPatternPanel>();
    private List<ChordRandomTablePanel> chordTables = new ArrayList<ChordRandomTablePanel>();

    public HarmonyEnginePanel() {
        initComponents();
    }

    /**
     * The panel counts as set only when the class field is set, there is at least one chord
     * pattern, and every chord pattern row reports itself set; chord random tables are not
     * checked.
     */
    @Override
    public boolean isSet() {
        if (txtClass.isSet() && !chords.isEmpty()) {
            Iterator<ChordPatternPanel> iter = chords.iterator();
            while (iter.hasNext()) {
                ChordPatternPanel chordPatternPanel = iter.next();
                if (!chordPatternPanel.isSet()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks the class field and the empty-list label when the panel is not set, and clears them
     * when it is.
     */
    @Override
    public void setInvalid() {
        if (isSet()) {
            setValid();
        } else {
            txtClass.setInvalid();
            // With no chord patterns there is no row to show an error on, so the label beside the
            // add button carries the message instead.
            if (chords.isEmpty()) {
                lblChord.setBackground(DesignGui.SHADE.INVALID.color());
                lblChord.setOpaque(true);
                lblChord.setText("At least one Chord Pattern is required.");
                revalidate();
            }
        }
        // Runs in both branches, so each chord pattern row is asked to mark itself whatever the
        // panel's own state.
        Iterator<ChordPatternPanel> iter = chords.iterator();
        while (iter.hasNext()) {
            iter.next().setInvalid();
        }
    }

    /**
     * Clears only the class field and the chord label; the rows are left as they are.
     */
    @Override
    public void setValid() {
        txtClass.setValid();
        lblChord.setText("");
        lblChord.setOpaque(false);
    }

    /**
     * Counters and shade toggles go back to their start values so a reloaded document or the
     * default set begins at row 0 with a LIGHT first row, matching a freshly built panel.
     */
    private void clearRows() {
        chordRows = 0;
        chordTableRows = 0;
        chordBackground = true;
        chordTableBackground = true;
        chords.clear();
        chordTables.clear();
        pnlChord.removeAll();
        pnlChordTable.removeAll();
    }

    /**
     * Any existing rows are dropped first, so the loaded rows start at grid row 0 with a LIGHT
     * shade.
     */
    public void setSoundHelixXml(SoundHelixXml soundHelixXml) {
        clearRows();

        HarmonyEngineXml hex = soundHelixXml.getHarmonyEngine();
        // A missing class value is taken to mean no harmony engine is present, and the panel is
        // filled with the default set instead of reading the remaining values.
        if (hex.getClassValue() == null) {
            setDefaultHarmonyEngine();
        } else {
            txtClass.setText(hex.getClassValue());

            pnlMinChordDistance.setText(hex.getValueFor("minimizeChordDistance"));

            Iterator<ChordPatternXml> chordIter = hex.getChordPatterns().iterator();
            while (chordIter.hasNext()) {
                ChordPatternXml chordPatternXml = chordIter.next();
                // The shade getter flips its toggle on each call, so rows read in order alternate
                // LIGHT, DARK, LIGHT and so on.
                ChordPatternPanel chordPanel = new ChordPatternPanel(getChordPatternBackgroundShade(), chordRows);
                chordPanel.setValue(chordPatternXml.getValue());
                chordPanel.setMinChordDistance(chordPatternXml.getAttributeFor("minimizeChordDistance"));
                // Each row is placed at the current count before it is incremented, so the first
                // loaded row sits at grid row 0.
                pnlChord.add(chordPanel, dg.buildGBConstraints(0, chordRows, 1, 1));
                chordRows++;
                chords.add(chordPanel);
            }

            Iterator<String> chordTableIter = hex.getChordRandomTables().iterator();
            while (chordTableIter.hasNext()) {
                String value = chordTableIter.next();
                ChordRandomTablePanel chordTablePanel
                        = new ChordRandomTablePanel(getChordRandomTableBackgroundShade(), chordTableRows);
                chordTablePanel.setValue(value);
                pnlChordTable.add(chordTablePanel, dg.buildGBConstraints(0, chordTableRows, 1, 1));
                chordTableRows++;
                chordTables.add(chordTablePanel);
            }
        }
        // The rows were replaced, so they are laid out and drawn anew.
        revalidate();
        repaint();
    }

    /**
     * Copies the class, the global flag and then every row, in list order, into the harmony engine
     * of the given document, and returns that same document.
     */
    public SoundHelixXml addHarmonyEngineToXml(SoundHelixXml soundHelixXml) {
        HarmonyEngineXml hex = soundHelixXml.getHarmonyEngine();
        hex.setClassValue(txtClass.getText());
        hex.setValueFor("minimizeChordDistance", pnlMinChordDistance.getText());

        Iterator<ChordPatternPanel> chordIter = chords.iterator();
        while (chordIter.hasNext()) {
            ChordPatternPanel pnl = chordIter.next();
            ChordPatternXml cpx = hex.addChordPattern(pnl.getValue());
            // The per-pattern attribute is written only when the row has a value other than
            // "false"; the literal on the left keeps the comparison from failing when the value is
            // null.
            if (pnl.isMinChordDistanceSet() && !"false".equals(pnl.getMinChordDistance())) {
                cpx.setAttributeFor("minimizeChordDistance", pnl.getMinChordDistance());
            }
        }
        Iterator<ChordRandomTablePanel> chordTableIter = chordTables.iterator();
        while (chordTableIter.hasNext()) {
            ChordRandomTablePanel pnl = chordTableIter.next();
            hex.addChordRandomTable(pnl.getValue());
        }

        return soundHelixXml;
    }

    /**
     * Adds an empty chord pattern row for the button and the default set; it also clears the
     * "required" message, since the list is no longer empty.
     */
    private ChordPatternPanel addChordPattern() {
        lblChord.setText("");
        lblChord.setOpaque(false);
        ChordPatternPanel chordPanel = new ChordPatternPanel(getChordPatternBackgroundShade(), chordRows);
        // The counter is incremented before the grid constraints are built, so a row added here is
        // placed at the updated count, one past the index it was given.
        chordRows++;
        chords.add(chordPanel);
        pnlChord.add(chordPanel, dg.buildGBConstraints(0, chordRows, 1, 1));
        // Revalidating the scroll pane makes it lay out the grid panel again so the new row and
        // the scroll bar extent show up.
        scrlPaneChord.revalidate();
        return chordPanel;

    }

    /**
     * Alternates row shades. Starting from a reset toggle, three calls return LIGHT, DARK, LIGHT.
     */
    private DesignGui.SHADE getChordPatternBackgroundShade() {
        if (chordBackground) {
            chordBackground = false;
            return DesignGui.SHADE.LIGHT;
        }
        chordBackground = true;
        return DesignGui.SHADE.DARK;
    }

    /**
     * Mirrors addChordPattern for the random table list, with its own counter and toggle, and no
     * label to clear.
     */
    private ChordRandomTablePanel addChordRandomTable() {
        ChordRandomTablePanel chordTablePanel
                = new ChordRandomTablePanel(getChordRandomTableBackgroundShade(), chordTableRows);
        chordTableRows++;
        chordTables.add(chordTablePanel);
        pnlChordTable.add(chordTablePanel, dg.buildGBConstraints(0, chordTableRows, 1, 1));
        scrlPaneChordTable.revalidate();
        return chordTablePanel;

    }

    private DesignGui.SHADE getChordRandomTableBackgroundShade() {
        if (chordTableBackground) {
            chordTableBackground = false;
            return DesignGui.SHADE.LIGHT;
        }
        chordTableBackground = true;
        return DesignGui.SHADE.DARK;
    }

    /**
     * Fills the panel with the built-in set of 27 chord patterns and 3 chord random tables;
     * callers must clear the rows first or these are appended after the existing ones.
     */
    private void setDefaultHarmonyEngine() {
        txtClass.setText("PatternHarmonyEngine");
        pnlMinChordDistance.setText("true");
        ChordPatternPanel cpp;
        cpp = addChordPattern();
        cpp.setValue("Am/4,Em4/4,-7:-3:4/4,Dm4/4,Am/4,Em4/4,Dm4/4,F/4");

        cpp = addChordPattern();
        cpp.setValue("Am/8,C/8,Em/8,G/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/8,1!1/8,1!1/6,1!3/2");

        cpp = addChordPattern();
        cpp.setValue("0/7,1/1,0/6,1/2,$0/7,$1/1,$2/6,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/7,1/1,0/7,1/1,$0/7,$1/1,$2/6,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/7.5,1!0/0.5,$0/7,1!1/1,$0/7.5,$1/0.5,$0/6,1!1/1,2!7/1");

        cpp = addChordPattern();
        cpp.setValue("0/12,1/4,$0/12,1/4");

        cpp = addChordPattern();
        cpp.setValue("0/12,1/4,$0/8,1/8");

        cpp = addChordPattern();
        cpp.setValue("0/6,1/2,1/8,1!0/8,1!1/8");

        cpp = addChordPattern();
        cpp.setValue("0/6,1/2,1/8,1!0/6,1!1/2,1!2/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/8,1/8,1/8,+$0/8,1/8,1/8,1/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/8,0!0/8,1!1/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/8,$0/8,1!1/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/4,1/2,1/2,$0/8,1/4,$2/2,$3/2");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/4,2!1/4");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/4,1/2,2!3/2");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/4,1/2,1/2,0/4,1/4,1/4,1/2,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/4,2/4");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/2,1/2,1/2,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/4,1/4,0/4,1/4,1/4,2/4");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/4,1/4,0/4,1/4,1/4,1/2,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,1/2,1/2,2/4");

        cpp = addChordPattern();
        cpp.setValue("0/2,1/2,1/2,1/2,$0/2,$1/2,$2/2,2/2,$0/2,$1/2,$2/2,$3/2,$0/2,$1/2,1/2,2/2");

        cpp = addChordPattern();
        cpp.setValue("0/4,1/4,$0/4,1/2,$1/2");

        cpp = addChordPattern();
        cpp.setValue("0/16,1/8,1/8");

        cpp = addChordPattern();
        cpp.setValue("0/8,1/8,$0/8,1!1/8");

        cpp = addChordPattern();
        cpp.setValue("0/16,1/8,1/8,+$0/16,1/8,1/4,1/4");

        ChordRandomTablePanel crtp;
        crtp = addChordRandomTable();
        crtp.setValue("Am,Am,Am,Am,Am,C,F");

        crtp = addChordRandomTable();
        crtp.setValue("C,Am,G,F,Em,Dm");

        crtp = addChordRandomTable();
        crtp.setValue("C,Am,G,F,Em,Dm,E");
    }

    /**
     * Builds the fixed controls on a grid: class row, global flag row, chord pattern button and
     * label, the chord pattern scroll pane, then the random table button and scroll pane.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());

        JLabel lblClass = new JLabel("Class");
        txtClass = dg.buildValidTextField(DesignGui.TEXT_FIELD_SIZE.LARGE, "PatternHarmonyEngine");
        JButton btnSetDefault = new JButton("Set Default Harmony Engine");
        // The default button resets counters and shades before refilling, so the default rows
        // start from the top with a LIGHT first row.
        btnSetDefault.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearRows();
                setDefaultHarmonyEngine();
            }
        });
        pnlMinChordDistance = new BooleanPanel("minimizeChordDistance", BooleanPanel.LAYOUT.HORIZONTAL, DesignGui.SHADE.LIGHT, true);
        lblChord = new JLabel("");
        JButton btnAddChord = new JButton("Add Chord Pattern");
        btnAddChord.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addChordPattern();
            }
        });
        JButton btnAddChordTable = new JButton("Add Chord Random Table");
        btnAddChordTable.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addChordRandomTable();
            }
        });
        // The grid panels sit inside the scroll panes as their viewports; rows are added to the
        // grid panels, not to the scroll panes.
        pnlChord = new JPanel(new GridBagLayout());
        scrlPaneChord.setViewportView(pnlChord);
        scrlPaneChord.setMinimumSize(new Dimension(450, 200));
        scrlPaneChord.setPreferredSize(new Dimension(450, 200));
        // The vertical scroll bar is always shown, so the pane keeps the same width whether or not
        // the rows overflow.
        scrlPaneChord.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        pnlChordTable = new JPanel(new GridBagLayout());
        scrlPaneChordTable.setViewportView(pnlChordTable);
        scrlPaneChordTable.setMinimumSize(new Dimension(250, 150));
        scrlPaneChordTable.setPreferredSize(new Dimension(250, 150));
        scrlPaneChordTable.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        add(lblClass, dg.buildGBConstraints(0, 0, 1, 1));
        add(txtClass, dg.buildGBConstraints(1, 0, 1, 1));
        add(btnSetDefault, dg.buildGBConstraints(2, 0, 1, 1));

        add(pnlMinChordDistance, dg.buildGBConstraints(0, 1, 1, 1));

        add(btnAddChord, dg.buildGBConstraints(0, 2, 1, 1));
        add(lblChord, dg.buildGBConstraints(1, 2, 1, 1));
        // The two scroll panes span all three columns and take the extra space through their
        // weights, so they grow when the panel is resized.
        add(scrlPaneChord, dg.buildGBConstraints(0, 3, 3, 1, 1.0, 1.0));

        add(btnAddChordTable, dg.buildGBConstraints(0, 4, 1, 1));
        add(scrlPaneChordTable, dg.buildGBConstraints(0, 5, 3, 1, 1.0, 1.0));
    }

    /**
     * These component fields are assigned in initComponents, which the constructor calls, so they
     * are non-null once construction finishes.
     */
    private ValidTextField txtClass;
    private BooleanPanel pnlMinChordDistance;
    private JLabel lblChord;
    /**
     * The scroll panes are created in field initializers, which run before the constructor body,
     * so they already exist when initComponents configures them.
     */
    private JScrollPane scrlPaneChord = new JScrollPane();
    private JPanel pnlChord;
    private JScrollPane scrlPaneChordTable = new JScrollPane();
    private JPanel pnlChordTable;
}
