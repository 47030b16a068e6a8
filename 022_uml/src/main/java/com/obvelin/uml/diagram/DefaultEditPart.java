package com.obvelin.uml.diagram;

/**
 * Has no members of its own; all behaviour comes from AbstractWireEditPart.
 */
public class DefaultEditPart extends AbstractWireEditPart implements ModelMarker3 {
}
