package com.obvelin.uml.diagram;

/**
 * Adds nothing beyond LinkEditModelMarker. It serves only as a type marker.
 */
public interface DropPolicy extends LinkEditModelMarker {
}
