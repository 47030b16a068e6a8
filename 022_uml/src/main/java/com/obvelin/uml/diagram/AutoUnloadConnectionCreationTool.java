package com.obvelin.uml.diagram;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class AutoUnloadConnectionCreationTool extends ConnectionCreationTool {

	public AutoUnloadConnectionCreationTool() {
		super();
	}

	public AutoUnloadConnectionCreationTool(CreationFactory factory) {
		super(factory);
	}

	public EmptyMarker creationTarget;

	/**
	 * Creates the connection and, if that succeeded, unloads the tool once
	 * finished.
	 * 
	 * @return Returns true if the connection was created.
	 */
	public boolean handleCreateConnection() {
		// When creation fails, the tool stays loaded so the user can try again.
		boolean x = super.handleCreateConnection();
		if (x) {
			setUnloadWhenFinished(true);
			handleFinished();
		}
		return x;
	}
}
