package com.obvelin.uml.diagram;

/**
 * Shared menu and action helper an edit part's host model hands out; it is pointed at the edit part with setEditPart before each use.
 */
public interface ModelMarker4 extends ContextMenuBuilder {
}
