/*
 * Marker type that adds no members to CommandListener.
 */
package com.obvelin.uml.diagram;

public interface ModelEditPolicy extends CommandListener {

}
