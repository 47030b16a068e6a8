package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Checks whether or not an edit model connection is acceptable.
 */
public interface GraphicalConnectionRules extends SchemaEditHost {

	/**
	 * Decides whether a connection may start at the given source.
	 */
	boolean canCreateFrom(GraphicalEditModel sourceEditModel);

	void reset();

	/**
	 * canConnect judges a new connection between two ends. canReconnect judges moving an existing
	 * one.
	 */
	boolean canConnect(GraphicalEditModel start, GraphicalEditModel end);

	boolean canReconnect(GraphicalEditModel start, GraphicalEditModel end);
}
