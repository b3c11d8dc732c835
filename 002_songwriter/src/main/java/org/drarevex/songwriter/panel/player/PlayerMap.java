/*
 * An empty class with no fields or methods.
 */
package org.drarevex.songwriter.panel.player;

public class PlayerMap {

}
