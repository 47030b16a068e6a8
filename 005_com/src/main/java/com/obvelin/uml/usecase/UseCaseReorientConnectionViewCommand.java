/*
 * Reverses the direction of a connection view by swapping its notation edge's source and target
 * inside a transactional command; this class changes only the view, not any semantic element.
 * setConnectionView must be called before the command executes or reports its affected files.
 */
package com.obvelin.uml.usecase;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class UseCaseReorientConnectionViewCommand extends
		AbstractTransactionalCommand {

	/**
	 * Must be set before getAffectedFiles or execution, since both dereference it without a null
	 * check outside the assertion.
	 */
	private IAdaptable connectionView;

	public UseCaseReorientConnectionViewCommand(TransactionalEditingDomain domain, String label) {
		// No affected files are passed here; getAffectedFiles works them out from the connection
		// view instead.
		super(domain, label, null);
	}

	/**
	 * When the adaptable yields a View, the files are those holding that view; otherwise the
	 * superclass list is used.
	 */
	public List getAffectedFiles() {
		View view = (View) connectionView.getAdapter(View.class);
		if (view != null) {
			return getWorkspaceFiles(view);
		}
		return super.getAffectedFiles();
	}

	public IAdaptable getConnectionView() {
		return connectionView;
	}

	public void setConnectionView(IAdaptable connectionView) {
		this.connectionView = connectionView;
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
		// This check runs only when Java assertions are enabled; without them, a null view fails
		// at the next line instead.
		assert connectionView != null : "Null child in UMLUseCaseReorientConnectionViewCommand";// $NON-NLS-1$

		Edge edge = (Edge) getConnectionView().getAdapter(Edge.class);
		assert edge != null : "Null edge in UMLUseCaseReorientConnectionViewCommand";// $NON-NLS-1$

		// The old source is saved before it is overwritten. For example, an edge from A to B
		// becomes an edge from B to A.
		View oldEnd = edge.getSource();
		edge.setSource(edge.getTarget());
		edge.setTarget(oldEnd);

		return CommandResult.newOKCommandResult();
	}

}
