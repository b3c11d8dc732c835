/*
 * Edit panel holding a variable list of pattern strings, each in its own ValidRandomTextArea
 * stacked in pnlStrings. The list and the rows of pnlStrings are kept in the same order, so list
 * position doubles as grid row. Loading replaces the whole list from a PatternEngineXml, the Add
 * String button appends an empty entry, and saving writes one string element per entry in list
 * order.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.drarevex.songwriter.document.SimpleXml;
import org.drarevex.songwriter.document.arrangements.PatternEngineXml;
import org.drarevex.songwriter.panel.helpers.DesignGui;
import org.drarevex.songwriter.panel.helpers.ValidRandomTextArea;

@SuppressWarnings("serial")
public class StringPatternEnginePanelOld extends SubPatternEnginePanel{
    /**
     * Entries are typed by the StringValidTextPanel interface; each one added here is a
     * ValidRandomTextArea.
     */
    private List<StringValidTextPanel> strings = new ArrayList<>();
    private int columns = 55;
    private JPanel pnlStrings = new JPanel(new GridBagLayout());
    
    public StringPatternEnginePanelOld(DesignGui.SHADE shade) {
        super(shade);
        initComponents();
    }

    @Override
    public boolean isSet() {
        // An empty list is never set; otherwise every entry must report set.
        if (strings.isEmpty())
            return false;
        
        Iterator<StringValidTextPanel> iter = strings.iterator();
        while (iter.hasNext()){
            if (!iter.next().isSet()){
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValid() {
        lblValidate.setText("");
        lblValidate.setOpaque(false);
    }

    @Override
    public void setInvalid() {
        if (isSet()){
            setValid();
        }
        // The message covers only the empty list; unset text inside an entry is not reported here.
        if (strings.isEmpty()){
            lblValidate.setBackground(DesignGui.SHADE.INVALID.color());
            lblValidate.setOpaque(true);
            lblValidate.setText("At least one String is required.");
        }
    }

    @Override
    public void setPatternEngineXml(PatternEngineXml pex) {
        // Both the panel rows and the list are cleared so earlier entries are neither shown nor
        // saved again.
        pnlStrings.removeAll();
        strings.clear();
        Iterator<SimpleXml> stringIter = pex.getStrings().iterator();
        int i=0; 
        while (stringIter.hasNext()){
            SimpleXml value = stringIter.next();
            ValidRandomTextArea txtString = new ValidRandomTextArea("", shade, 2, columns);
            txtString.setSimpleXml(value);
            strings.add(txtString);
            pnlStrings.add(txtString, dg.buildGBConstraints(0, i, 1, 1));
            i++;
        }
        revalidate();
    }

    @Override
    public void addPatternEngineToXml(PatternEngineXml pex) {
        Iterator<StringValidTextPanel> iter = strings.iterator();
        while (iter.hasNext()){
            StringValidTextPanel txtString = iter.next();
            txtString.addSimpleToXml(pex.addString());
        }
    }
    
    private void addString(){
        // Adding an entry clears the empty-list message, since the list is no longer empty.
        lblValidate.setText("");
        lblValidate.setOpaque(false);
        ValidRandomTextArea txtString = new ValidRandomTextArea("", shade, 2, columns);
        // strings.size() is read before the add, so with two entries the new one goes to row 2,
        // just below the last.
        pnlStrings.add(txtString, dg.buildGBConstraints(0, strings.size(), 1, 1));
        strings.add(txtString);
        pnlStrings.revalidate();
    }
    
    private void initComponents(){
        setLayout(new GridBagLayout());
        
        JLabel lblString = new JLabel("String");
        JButton btnAddString = new JButton("Add String");
        btnAddString.addActionListener((ActionEvent evt) -> {addString();});
        
        add(lblString, dg.buildGBConstraints(0, 0, 1, 1)); add(btnAddString, dg.buildGBConstraints(1, 0, 1, 1)); add(lblValidate, dg.buildGBConstraints(2, 0, 1, 1));
        add(pnlStrings, dg.buildGBConstraints(0, 1, 3, 1));
    }
    
}
