/*
 * Adds to IsValid a way to write a panel's content into a given SimpleXml element.
 */
package org.drarevex.songwriter.panel.arrangements.patternEngines;

import org.drarevex.songwriter.document.SimpleXml;
import org.drarevex.songwriter.panel.helpers.IsValid;

public interface StringValidTextPanel extends IsValid{

    void addSimpleToXml(SimpleXml simpleXml);
    
}
