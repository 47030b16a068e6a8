/*
 * Supplies the destroy-reference command for requests that remove a reference, passing the
 * standard GMF destroy command through the inherited wrapCommand so it becomes a GEF command.
 */
package com.obvelin.uml.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;

public class DestroyReferenceEditHelper extends UmlBaseEditHelper {

	@Override
	public Command getDestroyReferenceCommand(DestroyReferenceRequest request) {
		return wrapCommand(new DestroyReferenceCommand(request));
	}

}
