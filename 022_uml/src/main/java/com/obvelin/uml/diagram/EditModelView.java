/*
 * Declares nothing of its own; it only extends DiagramPreferenceMarker.
 */
package com.obvelin.uml.diagram;

public interface EditModelView extends DiagramPreferenceMarker {
}
