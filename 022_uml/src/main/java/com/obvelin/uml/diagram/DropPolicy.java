package com.obvelin.uml.diagram;

/**
 * Adds nothing beyond LinkEditModelMarker and ContextMenuBuilder: the name under which the editor
 * hands out its data type menu.
 */
public interface DropPolicy extends LinkEditModelMarker, ContextMenuBuilder {
}
