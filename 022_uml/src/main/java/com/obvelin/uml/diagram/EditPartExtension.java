package com.obvelin.uml.diagram;

/**
 * Marker interface; it adds no members to ElementSelectionListener.
 */
public interface EditPartExtension extends ElementSelectionListener {

}
