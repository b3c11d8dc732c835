/*
 * Extends IsValid with calls that mark a component valid or invalid.
 */
package org.drarevex.songwriter.panel.helpers;

public interface Validatable extends IsValid {

    void setInvalid();

    void setValid();
}
