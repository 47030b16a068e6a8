/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerNodeEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * The container policy of shapes that hold other shapes; creation goes through the creation edit policy.
 */
public class ContainerNodeEditPolicy extends ContainerEditPolicy {

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
