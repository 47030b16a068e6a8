/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

/**
 * A property section of the model element selected (directly, through an adapter or through its view); edits
 * run as commands in the element's editing domain.
 */
public abstract class AbstractModelerPropertySection extends AbstractPropertySection {

	private EObject eObject;

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		Object first = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection)
				.getFirstElement() : null;
		if (first instanceof IAdaptable && !(first instanceof EObject)) {
			first = ((IAdaptable) first).getAdapter(EObject.class);
		}
		if (first instanceof View && ((View) first).getElement() != null) {
			first = ((View) first).getElement();
		}
		eObject = first instanceof EObject ? (EObject) first : null;
	}

	protected EObject getEObject() {
		return eObject;
	}

	/**
	 * A command in the editing domain of <code>element</code> that runs <code>action</code>.
	 */
	protected ICommand createCommand(String name, EObject element, final Runnable action) {
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
		return new AbstractTransactionalCommand(domain, name, AbstractTransactionalCommand.getWorkspaceFiles(element)) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				action.run();
				return CommandResult.newOKCommandResult();
			}
		};
	}

	/**
	 * Executes the commands as one, in the editing domain of the selected element.
	 */
	protected CommandResult executeAsCompositeCommand(String actionName, List commands) {
		CompositeTransactionalCommand command = new CompositeTransactionalCommand(TransactionUtil
				.getEditingDomain(eObject), actionName, commands);
		try {
			command.execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
			return CommandResult.newErrorCommandResult(e.getMessage());
		}
		return command.getCommandResult();
	}
}
