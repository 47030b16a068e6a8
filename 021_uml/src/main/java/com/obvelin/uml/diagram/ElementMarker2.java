/*
 * Marker interface that adds no members to CommandExtension.
 */
package com.obvelin.uml.diagram;

public interface ElementMarker2 extends CommandExtension {
}
