package com.obvelin.uml.diagram;

/**
 * Adds nothing beyond LinkEditModelMarker. It gives the classifier menu the name under which the
 * editor hands out its constraint policy.
 */
public interface ConstraintPolicy extends LinkEditModelMarker {
}
