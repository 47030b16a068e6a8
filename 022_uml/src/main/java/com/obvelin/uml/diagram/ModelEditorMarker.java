package com.obvelin.uml.diagram;

/**
 * Marker interface for model editors.
 */
public interface ModelEditorMarker extends StereotypeHelperMarker {
}
