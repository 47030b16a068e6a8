/*
 * Declares no members; it only joins DiagramContextMenu with the ModelMarker4 type.
 */
package com.obvelin.uml.diagram;

public class AssociationLabelFigure extends DiagramContextMenu implements
		ModelMarker4 {

}
