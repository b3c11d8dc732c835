/*
 * Shows a list of labelled sub-panels next to a display area that holds the chosen panel and a
 * delete button for it. Add asks the ListPanelListener for a new panel, and Edit shows the panel
 * registered for the selected row. The delete button calls removePanel, which reports the removal
 * back to the listener. Panels are looked up by the string key of their ListPanelDisplay, and the
 * shown panel is deactivated before another takes its place.
 */
package org.drarevex.songwriter.panel.listPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import org.drarevex.simpleanimation.exception.AnimationSetupException;
import org.drarevex.simpleanimation.image.ImageLoader;
import org.drarevex.songwriter.panel.helpers.DesignGui;

public class ListControlPanel extends JPanel {
    private DefaultComboBoxModel<ListPanelDisplay> listModel = new DefaultComboBoxModel<>();
    private JList<ListPanelDisplay> lstPanels = new JList<ListPanelDisplay>(listModel);
    private JScrollPane scrPane = new JScrollPane(lstPanels);
    /**
     * Keyed by ListPanelDisplay.getKey(), so a second panel under the same key replaces the first
     * here while the list still gains another row.
     */
    private Map<String, PanelDisplayed> panelsForDisplay = new HashMap<>();
    private ListPanelListener listener;

    private JButton btnEdit;
    private JButton btnAdd;
    private JPanel pnlDisplay;
    /**
     * Panel now shown, deactivated by addNewPanel or setSelectedPanel before they show another
     * one.
     */
    private PanelDisplayed currentPanel;
    /**
     * Passed back on every listener call, so one listener can serve several of these panels.
     */
    private int id;

    /**
     * Label from the latest addPanel call, which addNewPanel uses to build its delete button.
     */
    private ListPanelDisplay addKey;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ListControlPanel(int id, ListPanelListener listener, String label, int cellWidth, DesignGui.SHADE shade){
        this(id, listener, label, cellWidth);
        this.setBackground(shade.color());
    }

    public ListControlPanel(int id, ListPanelListener listener, String label, int cellWidth){
        super(new GridBagLayout());
        this.id = id;
        // Rows are fixed at 10 pixels high and cellWidth wide, so the list does not size itself
        // from its labels.
        this.lstPanels.setFixedCellHeight(10);
        this.lstPanels.setFixedCellWidth(cellWidth);
        this.lstPanels.setSelectionBackground(new Color(150, 150, 255));
        this.lstPanels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.lstPanels.setCellRenderer(new CellRenderer());
        this.scrPane.getViewport().add(lstPanels);
        this.listener = listener;
        DesignGui dg = DesignGui.getInstance();
        Insets insets = new Insets(1, 1, 1, 1);
        this.btnAdd = new JButton("Add " + label);
        this.btnAdd.setMargin(insets);
        this.btnAdd.addActionListener(e-> addNewPanel());
        this.btnEdit = new JButton("Edit " +  label);
        this.btnEdit.setMargin(insets);
        // Does nothing when no row is selected.
        this.btnEdit.addActionListener(evt -> {
            ListPanelDisplay display = lstPanels.getSelectedValue();
            if (display != null){
                setSelectedPanel(display);
            }
        });
        this.pnlDisplay = new JPanel();
        this.add(btnAdd, dg.buildGBConstraints(0, 0));
        this.add(btnEdit, dg.buildGBConstraints(0, 1));
        this.add(scrPane, dg.buildGBConstraints(0, 2));
        this.add(pnlDisplay, dg.buildGBConstraints(1, 0, 1, 3));
    }

    /**
     * Drops every entry and the shown panel without calling the listener or deactivatePanel.
     */
    public void clear(){
        this.listModel.removeAllElements();
        this.lstPanels.removeAll();
        this.panelsForDisplay = new HashMap<>();
        this.pnlDisplay.removeAll();
        this.pnlDisplay.revalidate();
        this.pnlDisplay.repaint();
    }

    /**
     * Appends and selects the new row and scrolls it into view, and keeps the label as addKey for
     * an addNewPanel call in progress.
     */
    public void addPanel(ListPanelDisplay label, PanelDisplayed panel){
        panelsForDisplay.put(label.getKey(), panel);
        this.addKey = label;
        this.listModel.addElement(label);
        this.lstPanels.setSelectedValue(label, true);
    }

    public void removePanel(ListPanelDisplay removeKey){
        PanelDisplayed pnl = this.panelsForDisplay.get(removeKey.getKey());
        // The listener is told and the panel deactivated only when the key is registered, but the
        // display area is emptied either way, even if a different panel was shown.
        if (pnl != null){
            this.listener.removePanelFromList(id, pnl);
            pnl.deactivatePanel();
        }
        this.pnlDisplay.removeAll();
        this.pnlDisplay.revalidate();
        this.pnlDisplay.repaint();
        this.panelsForDisplay.remove(removeKey.getKey());
        this.listModel.removeElement(removeKey);
    }

    private void addNewPanel(){
        // The listener creates the panel and may register it through addPanel during this call,
        // which sets addKey.
        PanelDisplayed pnl = listener.addPanelToList(id);
        if (this.currentPanel != null) {
            this.currentPanel.deactivatePanel();
        }
        this.pnlDisplay.removeAll();
        this.pnlDisplay.add(pnl);
        this.currentPanel = pnl;
        this.currentPanel.activatePanel();
        // A panel the listener did not register under a key of its own gets the id as key and label
        // text, so id 3 shows as "3: 3".
        if (!this.panelsForDisplay.containsValue(pnl)) {
            this.addKey = new ListPanelDisplay(Long.toString(this.id), new JTextField(Long.toString(this.id)));
        }
        try {
            // Uses the Delete.png icon and falls back to a plain "X" button when the loader throws
            // AnimationSetupException.
            this.pnlDisplay.add(new DeletePanelButton(this, addKey, new ImageIcon(imageLoader.loadImage("Delete.png"))));
        } catch (AnimationSetupException ex) {
            this.pnlDisplay.add(new DeletePanelButton(this, addKey));
        }
        this.pnlDisplay.revalidate();
        this.pnlDisplay.repaint();
    }

    /**
     * Called from the Edit button with the selected row, and swaps the shown panel for the one
     * registered under that row's key.
     */
    private void setSelectedPanel(ListPanelDisplay selectKey){
        PanelDisplayed pnl = this.panelsForDisplay.get(selectKey.getKey());
        if (this.currentPanel != null) {
            this.currentPanel.deactivatePanel();
        }
        this.currentPanel = pnl;
        this.pnlDisplay.removeAll();
        pnl.activatePanel();
        this.pnlDisplay.add(pnl);
        try {
            this.pnlDisplay.add(new DeletePanelButton(this, selectKey, new ImageIcon(imageLoader.loadImage("Delete.png"))));
        } catch (AnimationSetupException ex) {
            this.pnlDisplay.add(new DeletePanelButton(this, selectKey));
        }
        this.pnlDisplay.revalidate();
        this.pnlDisplay.repaint();
    }

    /**
     * One JLabel is reused for every row. setOpaque(true) lets the selection background paint, and
     * the text comes from getLabel, so it follows the label field's current text on each repaint.
     */
    class CellRenderer extends JLabel implements ListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            ListPanelDisplay label = (ListPanelDisplay) value;
            setText(label.getLabel());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setOpaque(true);
            return this;
        }
    }
}
