package org.drarevex.songwriter.panel.helpers;

import org.drarevex.songwriter.resources.GlobalResource;
import org.drarevex.songwriter.resources.ResourceSource;

/**
 * This class extends ValidTextField, but also allows for the ValidTextField to be added to GlobalResource as a global
 * variable; setting its value also stores that value in GlobalResource
 */
public class ValidTextFieldSource extends ValidTextField implements ResourceSource {
    /**
     * Stays NONE only until a constructor runs, since every constructor takes a field name.
     */
    private GlobalResource.FIELDS field = GlobalResource.FIELDS.NONE;

    public ValidTextFieldSource(GlobalResource.FIELDS fieldName){
        this.field = fieldName;
    }

    public ValidTextFieldSource(TYPE type, GlobalResource.FIELDS fieldName){
        super(type);
        this.field = fieldName;
    }

    public ValidTextFieldSource(String text, GlobalResource.FIELDS fieldName){
        super(text);
        this.field = fieldName;
    }

    public ValidTextFieldSource(String text, TYPE type, GlobalResource.FIELDS fieldName){
        super(text, type);
        this.field = fieldName;
    }

    @Override
    public GlobalResource.FIELDS getFieldName() {
        return field;
    }

    /**
     * Returns the live text, which may differ from GlobalResource after the user types.
     */
    @Override
    public String getValue() {
        return this.getText();
    }

    /**
     * Only this method writes to GlobalResource. A plain setText updates the field alone.
     */
    public void setValue(String text) {
        this.setText(text);
        GlobalResource.getInstance().setValue(field, text);
    }
}
