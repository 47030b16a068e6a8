/*
 * Connection-creation tool that, once a connection has actually been created, marks itself to
 * unload and finishes at once, rather than staying active for another connection.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class CreateConnectionTool extends ConnectionCreationTool {

    public EmptyHolder finishHandler;

    public CreateConnectionTool() {
	}

	public CreateConnectionTool(CreationFactory factory) {
	    super(factory);
	}

	public boolean handleCreateConnection() {
        boolean done = super.handleCreateConnection();
        if (done) {
        	setUnloadWhenFinished(true);
        	handleFinished();
        }
        
        return done;
	}
}
