/*
 * Interface that declares no members, only extending StereotypeHelperMarker.
 */
package com.obvelin.uml.diagram;

public interface EditPartHolder extends StereotypeHelperMarker {
}
