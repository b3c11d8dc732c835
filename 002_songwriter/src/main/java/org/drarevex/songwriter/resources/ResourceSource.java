/*
 * Supplies the field and current value that GlobalResource reads when focus is gained and lost.
 */
package org.drarevex.songwriter.resources;

public interface ResourceSource {
	GlobalResource.FIELDS getFieldName();

	String getValue();
}
