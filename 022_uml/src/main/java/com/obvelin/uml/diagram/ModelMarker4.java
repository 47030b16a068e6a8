package com.obvelin.uml.diagram;

/**
 * Menu and action helper of the editor services (its container policy); it is pointed at the edit
 * part with setEditPart before each use.
 */
public interface ModelMarker4 extends ContainerPolicy {
}
