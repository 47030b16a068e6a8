/*
 * Empty subclass joining WireLayoutEditPolicy's inherited behavior with the ComponentNode type.
 */
package com.obvelin.uml.diagram;

public class ComponentEditPart extends WireLayoutEditPolicy implements ComponentNode {

}
