package com.obvelin.uml.diagram;

/**
 * No methods of its own beyond ContextMenuBuilder: the name under which the editor hands out its
 * enumeration literal menu.
 */
public interface SnapPolicy extends EditPartMarker, ContextMenuBuilder {
}
