package com.obvelin.uml.diagram;

/**
 * Shared menu and action helper of the editor services; it is pointed at the edit part with
 * setEditPart before each use.
 */
public interface CommandPolicy extends LinkEditModelMarker, ContextMenuBuilder {

}
