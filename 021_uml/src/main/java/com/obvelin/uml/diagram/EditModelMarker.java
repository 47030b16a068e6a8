/*
 * Marker interface adding no members to EditModelProvider.
 */
package com.obvelin.uml.diagram;

public interface EditModelMarker extends EditModelProvider {
}
