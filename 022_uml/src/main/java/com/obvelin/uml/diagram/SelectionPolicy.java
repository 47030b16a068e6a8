package com.obvelin.uml.diagram;

/**
 * Declares no members; it only extends EditPartMarker.
 */
public interface SelectionPolicy extends EditPartMarker {
}
