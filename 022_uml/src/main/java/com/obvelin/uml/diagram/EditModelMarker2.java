/*
 * Marker interface with no members, extending DiagramPreferenceMarker for type checks.
 */
package com.obvelin.uml.diagram;

public interface EditModelMarker2 extends DiagramPreferenceMarker {

}
