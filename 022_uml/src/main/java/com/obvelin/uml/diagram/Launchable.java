package com.obvelin.uml.diagram;

/**
 * Adds no members; it gives ContextMenuBuilder the name under which the editor hands out a menu
 * whose default step opens an editor or dialog for the part (its open-group entry).
 */
public interface Launchable extends ContextMenuBuilder {
}
