/*
 * On top of SchemaEditHost, decides which edit models may be accepted, connected or disconnected,
 * and offers a reset hook.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public interface GraphicalEditModelListener extends SchemaEditHost{

	boolean isAccepted(GraphicalEditModel other);
	
	void reset();
	
	boolean canConnect(GraphicalEditModel source, GraphicalEditModel target);
	
	boolean canDisconnect(GraphicalEditModel source, GraphicalEditModel target);
	
}
