package com.obvelin.uml.diagram;

/**
 * Diagram context menu marker.
 */
public class DiagramContextMenuMarker extends DiagramContextMenu implements
		EditPartMarker {

}
