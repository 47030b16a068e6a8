/*
 * Marker interface that adds no members to ExtendableEditModel.
 */
package com.obvelin.uml.diagram;

public interface EditPolicyMarker extends ExtendableEditModel {
}
