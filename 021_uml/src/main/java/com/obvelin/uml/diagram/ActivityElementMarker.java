/*
 * Declares no members; it only extends IActivityElementEditPart under another type name.
 */
package com.obvelin.uml.diagram;

public interface ActivityElementMarker extends IActivityElementEditPart {
}
