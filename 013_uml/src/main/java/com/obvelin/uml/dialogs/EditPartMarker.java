package com.obvelin.uml.dialogs;

/**
 * Marker interface for edit parts.
 */
public interface EditPartMarker {
}
