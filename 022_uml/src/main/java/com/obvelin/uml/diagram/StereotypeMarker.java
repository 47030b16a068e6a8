package com.obvelin.uml.diagram;

/**
 * Shared menu and action helper handed out by the edit policy factories; it is pointed at the edit
 * part with setEditPart before each use.
 */
public interface StereotypeMarker extends ContextMenuBuilder {
}
