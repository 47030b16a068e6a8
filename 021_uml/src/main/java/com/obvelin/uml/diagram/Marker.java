/*
 * Declares no members of its own; it only extends DiagramPreferenceManager.
 */
package com.obvelin.uml.diagram;

public interface Marker extends DiagramPreferenceManager {
}
