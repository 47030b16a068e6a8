package com.obvelin.uml.diagram;

/**
 * Adds no members; it gives ContextMenuBuilder the name under which the editor hands out its
 * class layout menu.
 */
public interface ClassLayoutPolicy extends ContextMenuBuilder {
}
