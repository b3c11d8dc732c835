package org.drarevex.songwriter.document.arrangements;

import org.dom4j.Element;

/**
 * Wraps one conditionalPattern element. Like a pattern, its values are children, ie: target or
 * mode, and it holds one pattern engine.
 */
public class ConditionalPatternXml extends PatternXml {
    
    public ConditionalPatternXml(Element conditionalPatternXml){
        super(conditionalPatternXml);
    }
}
