/*
 * Keeps one shared registry of entered resource names per field, of the combo boxes that show
 * them, and of player maps keyed by instrument. Components that implement ResourceSource use this
 * as their focus listener. focusGained stores the value before editing. focusLost or setValue then
 * swaps that old name for the new one in the field's list and pushes the whole list to every combo
 * box registered for that field.
 */
package org.drarevex.songwriter.resources;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.drarevex.songwriter.document.player.MapXml;
import org.drarevex.songwriter.panel.helpers.ResourceComboBox;

public class GlobalResource implements FocusListener {
	/**
	 * Lazily created by getInstance; the private constructor makes all callers share this one
	 * instance.
	 */
	private static GlobalResource resource;
	private static final String NO_VALUE = " ";
	// list of resources
	private Map<FIELDS, List<String>> resourcesList = new HashMap<FIELDS, List<String>>();
	// list of comboboxes
	private Map<FIELDS, List<ResourceDestination>> resourceCBX = new HashMap<FIELDS, List<ResourceDestination>>();
	// List of player maps, keyed by instrument
	private Map<String, MapXml> playerMaps = new HashMap<String, MapXml>();
	/**
	 * Shared by every source: setValue and focusLost compare against whatever the most recent
	 * focusGained stored.
	 */
	private String beforeValue = "";

	public static enum FIELDS {
		NONE, DEVICE, INSTRUMENT, ACTIVITY_VECTOR
	};

	private GlobalResource() {
	}

	public static GlobalResource getInstance() {
		if (resource == null) {
			resource = new GlobalResource();
		}
		return resource;
	}

	public void addPlayerMap(String instrument, MapXml mapXml) {
		playerMaps.put(instrument, mapXml);
	}

	public void addComboBox(FIELDS fieldName, ResourceComboBox comboBox) {
		List<ResourceDestination> list = resourceCBX.get(fieldName);
		if (list == null) {
			list = new ArrayList<ResourceDestination>();
			resourceCBX.put(fieldName, list);
		}
		list.add(comboBox);
	}

	public void focusGained(FocusEvent e) {
		// Assumes this listener is only added to ResourceSource components; any other source
		// throws ClassCastException.
		ResourceSource res = (ResourceSource) e.getSource();
		beforeValue = res.getValue();
	}

	public void focusLost(FocusEvent e) {
		ResourceSource res = (ResourceSource) e.getSource();
		FIELDS fieldName = res.getFieldName();
		String afterValue = res.getValue();

		updateList(afterValue, fieldName);
	}

	public MapXml getPlayerMap(String instrument) {
		return playerMaps.get(instrument);
	}

	public List<String> getResourceList(FIELDS fieldName) {
		return resourcesList.get(fieldName);
	}

	public void setValue(FIELDS fieldName, String val) {
		updateList(val, fieldName);
	}

	private void updateList(String afterValue, FIELDS fieldName) {
		// Unchanged values do nothing. E.g. list [" ", "Piano"], before "Piano", after "Organ"
		// gives [" ", "Organ"].
		if (!beforeValue.equals(afterValue)) {
			List<String> list = resourcesList.get(fieldName);
			if (list == null) {
				list = new ArrayList<String>();
				// New lists start with NO_VALUE ahead of any entered name.
				list.add(NO_VALUE);
				resourcesList.put(fieldName, list);
			}

			if (list.contains(beforeValue)) {
				list.remove(beforeValue);
			}
			list.add(afterValue);

			updateComboBox(fieldName, list);

		}

	}

	private void updateComboBox(FIELDS fieldName, List<String> values) {
		List<ResourceDestination> list = resourceCBX.get(fieldName);
		// Fields with no registered combo boxes keep the updated list without notifying anyone.
		if (list != null) {
			Iterator<ResourceDestination> iter = list.iterator();
			while (iter.hasNext()) {
				ResourceDestination resourceDestination = iter.next();
				resourceDestination.updateList(values);
			}
		}
	}

}
