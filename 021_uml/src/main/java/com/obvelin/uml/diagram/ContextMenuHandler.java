package com.obvelin.uml.diagram;

/**
 * Shared context-menu helper of the editor; it is pointed at the edit part with setEditPart
 * before each use.
 */
public interface ContextMenuHandler extends ContextMenuBuilder {
}
