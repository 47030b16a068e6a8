package com.obvelin.uml.diagram;

/**
 * Shared menu and action helper of the edit context; it is pointed at the edit part with setEditPart before each use.
 */
public interface StereotypeMarker extends ContextMenuBuilder {
}
