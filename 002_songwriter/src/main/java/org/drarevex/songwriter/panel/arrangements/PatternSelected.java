/*
 * Receives the class name picked in a pattern engine picker.
 */
package org.drarevex.songwriter.panel.arrangements;

public interface PatternSelected {
    void selectedPattern(String classText);
}
