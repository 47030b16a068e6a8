package com.obvelin.uml.diagram;

/**
 * Marks an element whose label can be set.
 */
public interface Named extends SchemaEditHost {

    /**
     * Sets the label.
     *
     * @param label
     */
    public void setLabel(String label);

}
