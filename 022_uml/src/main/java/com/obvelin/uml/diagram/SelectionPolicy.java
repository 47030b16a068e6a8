package com.obvelin.uml.diagram;

/**
 * Declares no members of its own; it extends EditPartMarker and ContextMenuBuilder.
 */
public interface SelectionPolicy extends EditPartMarker, ContextMenuBuilder {
}
