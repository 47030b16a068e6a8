/*
 * A subclass of DiagramContextMenu that adds no members of its own.
 */
package com.obvelin.uml.diagram;

public class ElementFigure extends DiagramContextMenu {
}
