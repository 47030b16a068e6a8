package com.obvelin.uml.diagram;

/**
 * Marker interface of the decoration policy the editor services hand out.
 */
public interface DecorationPolicy extends ElementEditPolicy {

}
