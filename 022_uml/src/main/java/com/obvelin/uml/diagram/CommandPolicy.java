package com.obvelin.uml.diagram;

/**
 * Adds no members to LinkEditModelMarker.
 */
public interface CommandPolicy extends LinkEditModelMarker {

}
