package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a final state (end) edit model.
 */
public interface EditModelMarker4 {
}
