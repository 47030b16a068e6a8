/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the child views of its host in step with the semantic children its subclass lists: a semantic child
 * without a view gets one, a view whose element is no longer a semantic child is deleted (if
 * {@link #shouldDeleteView} agrees). It runs when activated and on every change of the host's element.
 */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy {

	private final AdapterImpl listener = new AdapterImpl() {

		public void notifyChanged(Notification notification) {
			if (!notification.isTouch() && getHost().isActive()) {
				refresh();
			}
		}
	};

	private EObject listened;

	protected abstract List getSemanticChildrenList();

	public void activate() {
		super.activate();
		listened = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (listened != null) {
			listened.eAdapters().add(listener);
		}
		refresh();
	}

	public void deactivate() {
		if (listened != null) {
			listened.eAdapters().remove(listener);
			listened = null;
		}
		super.deactivate();
	}

	public void refresh() {
		refreshSemantic();
	}

	protected void refreshSemantic() {
		makeViewsImmutable(refreshSemanticChildren());
	}

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	/**
	 * Deletes the orphaned views and creates the missing ones; returns the adapters of the created views.
	 */
	protected List refreshSemanticChildren() {
		List semanticChildren = new ArrayList(getSemanticChildrenList());
		List orphaned = new ArrayList();
		for (Iterator it = host().getNotationView().getChildren().iterator(); it.hasNext();) {
			View view = (View) it.next();
			EObject element = view.getElement();
			if (semanticChildren.contains(element)) {
				semanticChildren.remove(element);
			} else if (view.isSetElement() && shouldDeleteView(view)) {
				orphaned.add(view);
			}
		}
		deleteViews(orphaned.iterator());
		if (semanticChildren.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List descriptors = new ArrayList();
		for (Iterator it = semanticChildren.iterator(); it.hasNext();) {
			descriptors.add(getViewDescriptor((EObject) it.next()));
		}
		Command command = createViewsAndArrangeCommand(descriptors);
		if (command != null && command.canExecute()) {
			executeCommand(command);
		}
		return descriptors;
	}

	/**
	 * Deletes the views; returns whether there was any.
	 */
	protected boolean deleteViews(Iterator views) {
		final List toDelete = new ArrayList();
		while (views.hasNext()) {
			toDelete.add(views.next());
		}
		if (toDelete.isEmpty()) {
			return false;
		}
		executeCommand(new Command() {

			public void execute() {
				for (Iterator it = toDelete.iterator(); it.hasNext();) {
					EcoreUtil.remove((View) it.next());
				}
			}
		});
		return true;
	}

	protected boolean shouldDeleteView(View view) {
		return true;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	protected CreateViewRequest.ViewDescriptor getViewDescriptor(EObject element) {
		return new CreateViewRequest.ViewDescriptor(new EObjectAdapter(element), Node.class, getDefaultFactoryHint(),
				-1, true, ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
	}

	protected CreateViewRequest getCreateViewRequest(List descriptors) {
		return new CreateViewRequest(descriptors);
	}

	/**
	 * The host's command for the request or, when it gives none, one view creation per descriptor.
	 */
	protected Command createViewsAndArrangeCommand(List descriptors) {
		Command command = getHost().getCommand(getCreateViewRequest(descriptors));
		if (command == null) {
			CompositeCommand composite = new CompositeCommand(""); //$NON-NLS-1$
			for (Iterator it = descriptors.iterator(); it.hasNext();) {
				composite.compose(new CreateCommand(((IGraphicalEditPart) getHost()).getEditingDomain(),
						(CreateViewRequest.ViewDescriptor) it.next(), host().getNotationView()));
			}
			command = new ICommandProxy(composite);
		}
		return command;
	}

	/**
	 * Makes the created views read-only, all in one change of the diagram, as deleteViews does.
	 */
	protected void makeViewsImmutable(final List createdViews) {
		if (createdViews.isEmpty()) {
			return;
		}
		executeCommand(new Command() {

			public void execute() {
				for (Iterator it = createdViews.iterator(); it.hasNext();) {
					View view = (View) ((IAdaptable) it.next()).getAdapter(View.class);
					if (view != null) {
						view.setMutable(false);
					}
				}
			}
		});
	}

	/**
	 * Runs the command as a change of the diagram alone (not undoable by the user).
	 */
	protected void executeCommand(final Command command) {
		TransactionalEditingDomain domain = ((IGraphicalEditPart) getHost()).getEditingDomain();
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
