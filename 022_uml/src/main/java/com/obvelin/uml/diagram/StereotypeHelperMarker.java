/*
 * Marker interface that adds no members to ModelElementHelper.
 */
package com.obvelin.uml.diagram;

public interface StereotypeHelperMarker extends ModelElementHelper {
    // marker
}
