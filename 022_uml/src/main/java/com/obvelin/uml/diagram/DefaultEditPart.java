package com.obvelin.uml.diagram;

/**
 * Has no members of its own; all behaviour comes from DiagramContextMenu, the base of the other
 * policy objects the policy factories hand out.
 */
public class DefaultEditPart extends DiagramContextMenu implements ModelMarker3 {
}
