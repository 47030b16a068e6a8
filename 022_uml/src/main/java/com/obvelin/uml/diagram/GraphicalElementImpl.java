/*
 * Concrete graphical edit model that adds nothing beyond the marker interface.
 */
package com.obvelin.uml.diagram;

public class GraphicalElementImpl extends GraphicalEditModelBase implements GraphicalElementMarker {
	
}
