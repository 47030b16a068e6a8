package com.obvelin.uml.diagram;

/**
 * Declares no members beyond those of ModelMarkerBase.
 */
public interface ElementSelectionListener extends ModelMarkerBase {
}
