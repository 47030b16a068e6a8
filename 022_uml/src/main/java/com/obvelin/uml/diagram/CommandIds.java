package com.obvelin.uml.diagram;

/**
 * Command IDs used by the diagram.
 */
public interface CommandIds {
    /**
     * Plain string IDs, so anything that uses them must match these values exactly.
     */
    public static final String GROUP = "group";

    public static final String UNGROUP = "ungroup";
    
    public static final String SELECTION_ZOOM = "selection.zoom";
}
