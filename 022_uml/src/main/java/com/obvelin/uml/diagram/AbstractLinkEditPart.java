package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base for link edit parts. Subclasses supply the connection figure. Adding elements, opening and
 * the context menu all go through the TransientPolicy from the schema controller.
 */
abstract public class AbstractLinkEditPart extends WireConnection {

	/**
	 * Create figure
	 */
	@Override
	public IFigure createFigure() {
		return createConnectionFigure();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionCreationPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());
	}

	/**
	 * Create connection figure.
	 */
	abstract public PolylineConnection createConnectionFigure();

	/**
	 * Add a new element.
	 * 
	 * @param element
	 *            the element to add
	 */
	public void addElement(Object element) {
		// The policy is fetched on every call. setEditPart comes first in each method, so the policy
		// acts on this part and not on one targeted by an earlier call.
		TransientPolicy policy = getCommandHandler();
		policy.setEditPart(this);
		policy.setTarget(element);
		policy.reset();
	}

	/**
	 * Clear the command handler for this part and apply it.
	 */
	@Override
	public void onOpen() {
		TransientPolicy policy = getCommandHandler();
		policy.setEditPart(this);
		// The default action runs before the reset here, where addElement sets a target instead.
		policy.performDefault();
		policy.reset();
	}

	/**
	 * Run build context menu command.
	 * 
	 * @param manager
	 *            Context Menu
	 */
	@Override
	public void buildContextMenu(IMenuManager manager) {
		TransientPolicy policy = getCommandHandler();
		policy.setEditPart(this);
		policy.buildMenu(manager);
	}

	/**
	 * Get command handler.
	 * 
	 * @return Command handler
	 */
	public TransientPolicy getCommandHandler() {
		return getSchemaController().getTransientPolicy();
	}
}
