/*
 * Empty subclass of DiagramContextMenu; all its behavior comes from the superclass.
 */
package com.obvelin.uml.diagram;

public class ContainerEditPolicy2 extends DiagramContextMenu {
}
