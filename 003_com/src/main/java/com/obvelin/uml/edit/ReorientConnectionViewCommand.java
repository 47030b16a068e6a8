/*
 * Swaps the source and target views of a diagram edge inside a transactional command. The edge is
 * reached through an adaptable that must be set with setChildAdaptable before the command runs or
 * reports affected files. Only the notation edge is changed; no semantic element is touched here.
 */
package com.obvelin.uml.edit;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ReorientConnectionViewCommand extends AbstractTransactionalCommand {

	/**
	 * The child adaptable is the GMF Edge
	 */
	private IAdaptable childAdaptable;

	public ReorientConnectionViewCommand(TransactionalEditingDomain domain, String label) {
		// No affected files are passed here; getAffectedFiles computes them from the edge's view.
		super(domain, label, null);
	}

	/**
	 * @return the files affected by the reorient view command
	 */
	@Override
	public List getAffectedFiles() {
		View view = (View) childAdaptable.getAdapter(View.class);
		if (view != null) {
			return getWorkspaceFiles(view);
		}
		// When the adaptable does not adapt to View, the superclass's file list is returned
		// instead.
		return super.getAffectedFiles();
	}

	/**
	 * @return the child adaptable
	 */
	public IAdaptable getChildAdaptable() {
		return childAdaptable;
	}

	public void setChildAdaptable(IAdaptable adaptable) {
		childAdaptable = adaptable;
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {

		assert null != childAdaptable : "Null child in UMLReorientConnectionViewCommand"; //$NON-NLS-1$

		Edge edge = (Edge) getChildAdaptable().getAdapter(Edge.class);

		assert null != edge : "Null edge in UMLReorientConnectionViewCommand"; //$NON-NLS-1$

		// The old source is held before the first set, since setSource overwrites it; an edge
		// running from view A to view B ends up running from B to A.
		View oldEndPoint = edge.getSource();
		edge.setSource(edge.getTarget());
		edge.setTarget(oldEndPoint);

		return CommandResult.newOKCommandResult();
	}
}
