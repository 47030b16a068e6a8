package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

/**
 * Tool for creating connections from source to target. The tool is unloaded
 * once a connection has been created.
 * 
 */
public class ConnectionCreateTool extends ConnectionCreationTool {
	
	/**
	 * Default constructor.
	 */
	public ConnectionCreateTool() {
		super();
	}

	/**
	 * Constructor.
	 */
	public ConnectionCreateTool(CreationFactory factory) {
		super(factory);
	}

	ConnectionCommand connectionCommand;

	protected boolean handleCreateConnection() {

		boolean handleCreateConnection = super.handleCreateConnection();
		if (handleCreateConnection) {
			// After a successful creation the tool unloads, so each activation makes one
			// connection. A failed attempt keeps the tool active.
			setUnloadWhenFinished(true);
			handleFinished();
		}
		return handleCreateConnection;
	}

}
