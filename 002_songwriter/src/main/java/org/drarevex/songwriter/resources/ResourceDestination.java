/*
 * Receives a field's full resource list from GlobalResource through updateList after each change.
 */
package org.drarevex.songwriter.resources;

import java.util.List;

public interface ResourceDestination {

	public String getValue();

	public void setValue(String val);

	public GlobalResource.FIELDS getFieldName();

	public void updateList(List<String> values);

}
