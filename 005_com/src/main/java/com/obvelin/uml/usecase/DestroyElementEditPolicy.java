/*
 * Turns a destroy request into a DestroyElementCommand on the request's element, wrapped by the
 * inherited wrapCommand and returned as a GEF command.
 */
package com.obvelin.uml.usecase;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DestroyElementEditPolicy extends UmlSemanticEditPolicy {

	public Command destroyElementCommand(DestroyElementRequest req) {
		return wrapCommand(new DestroyElementCommand(req));
	}

}
