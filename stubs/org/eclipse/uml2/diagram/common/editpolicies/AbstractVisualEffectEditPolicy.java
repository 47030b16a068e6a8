/*
 * Stand-in for org.eclipse.uml2.diagram.common.editpolicies.AbstractVisualEffectEditPolicy of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.common.editpolicies;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps a visual effect of its host (a style of its view) in step with the host's element: installed when the
 * policy is activated, refreshed on each change of the element that the subclass wants to handle.
 */
public abstract class AbstractVisualEffectEditPolicy extends GraphicalEditPolicy {

	private final AdapterImpl listener = new AdapterImpl() {

		public void notifyChanged(Notification notification) {
			if (!notification.isTouch() && shouldHandleNotificationEvent(notification)) {
				refreshVisualEffect();
			}
		}
	};

	private EObject semanticHost;

	public void activate() {
		super.activate();
		installVisualEffect();
		semanticHost = getSemanticHost();
		if (semanticHost != null) {
			semanticHost.eAdapters().add(listener);
		}
		refreshVisualEffect();
	}

	public void deactivate() {
		if (semanticHost != null) {
			semanticHost.eAdapters().remove(listener);
			semanticHost = null;
		}
		super.deactivate();
	}

	protected abstract boolean shouldHandleNotificationEvent(Notification notification);

	protected abstract void refreshVisualEffect();

	protected void installVisualEffect() {
		// no style needed by default
	}

	protected IGraphicalEditPart getHostImpl() {
		return (IGraphicalEditPart) getHost();
	}

	protected EObject getSemanticHost() {
		return getHostImpl().resolveSemanticElement();
	}

	/**
	 * Adds a style of the class to the host's view when it has none.
	 */
	protected void ensureHasStyle(final EClass styleClass) {
		final View view = getHostImpl().getNotationView();
		if (view.getStyle(styleClass) == null) {
			executeCommand(new Command() {

				public void execute() {
					view.createStyle(styleClass);
				}
			});
		}
	}

	/**
	 * Runs the command as a change of the diagram alone (not undoable by the user).
	 */
	protected void executeCommand(final Command command) {
		TransactionalEditingDomain domain = getHostImpl().getEditingDomain();
		if (domain == null) {
			command.execute();
			return;
		}
		try {
			new AbstractEMFOperation(domain, "", Collections.singletonMap(Transaction.OPTION_UNPROTECTED, //$NON-NLS-1$
					Boolean.TRUE)) {

				protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
					command.execute();
					return Status.OK_STATUS;
				}
			}.execute(null, null);
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
