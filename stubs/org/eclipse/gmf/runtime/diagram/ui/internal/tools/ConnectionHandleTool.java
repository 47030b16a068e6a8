/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;

/**
 * Creates a connection from the owner of the handle it is dragged from.
 */
public class ConnectionHandleTool extends ConnectionCreationTool implements DragTracker {

	private final ConnectionHandle connectionHandle;

	public ConnectionHandleTool(ConnectionHandle connectionHandle) {
		this.connectionHandle = connectionHandle;
	}

	protected ConnectionHandle getConnectionHandle() {
		return connectionHandle;
	}
}
