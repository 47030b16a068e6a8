/*
 * Answers requests to remove a reference between elements with GMF's DestroyReferenceCommand,
 * wrapped by the base helper. Other requests go to BaseEditHelper.
 */
package com.obvelin.uml.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;

public class ReferenceEditHelper extends BaseEditHelper {

	@Override
	public Command getDestroyReferenceCommand(
			DestroyReferenceRequest req) {
		return wrapCommand(new DestroyReferenceCommand(req));
	}


}
