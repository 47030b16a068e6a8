/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the view a descriptor describes under a container view; the result is the descriptor, which then
 * adapts to the new view.
 */
public class CreateCommand extends AbstractTransactionalCommand {

	private final CreateViewRequest.ViewDescriptor viewDescriptor;

	private final View containerView;

	public CreateCommand(TransactionalEditingDomain editingDomain, CreateViewRequest.ViewDescriptor viewDescriptor,
			View containerView) {
		super(editingDomain, null, getWorkspaceFiles(containerView));
		this.viewDescriptor = viewDescriptor;
		this.containerView = containerView;
	}

	public boolean canExecute() {
		return containerView != null;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		View view;
		if (Edge.class.equals(viewDescriptor.getViewKind())) {
			view = ViewService.getInstance().createEdge(viewDescriptor.getElementAdapter(), containerView,
					viewDescriptor.getSemanticHint(), viewDescriptor.getIndex(), viewDescriptor.getPreferencesHint());
		} else {
			view = ViewService.getInstance().createNode(viewDescriptor.getElementAdapter(), containerView,
					viewDescriptor.getSemanticHint(), viewDescriptor.getIndex(), viewDescriptor.isPersisted(),
					viewDescriptor.getPreferencesHint());
		}
		// When no provider makes the view, this stub returns an error result and leaves the
		// descriptor without a view; GMF's CreateCommand asserts that the view is not null and so
		// throws instead.
		if (view == null) {
			return CommandResult.newErrorCommandResult("no view provider for " + viewDescriptor.getSemanticHint()); //$NON-NLS-1$
		}
		viewDescriptor.setView(view);
		return CommandResult.newOKCommandResult(viewDescriptor);
	}
}
