package com.obvelin.uml.diagram;

/**
 * Shared menu and action helper of the diagram edit part; it is pointed at the edit part with
 * setEditPart before each use.
 */
public interface DiagramEditContribution extends LinkEditModelMarker, ContextMenuBuilder {

}
