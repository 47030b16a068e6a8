/*
 * Swaps the two ends of a diagram edge inside a transactional command. The edge is supplied
 * through setChild as an adaptable that must adapt to an Edge. setChild must be called before the
 * command runs or reports its affected files, since both read the field.
 */
package com.obvelin.uml.statemachine;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ReorientConnectionViewCommand extends AbstractTransactionalCommand {

	private IAdaptable child;

	public ReorientConnectionViewCommand(TransactionalEditingDomain editingDomain, String label) {
		super(editingDomain, label, null);
	}

	@Override
	public List getAffectedFiles() {
		// Reports the workspace files of the child's view when it adapts to one; otherwise it
		// falls back to the inherited answer.
		View view = (View) child.getAdapter(View.class);
		if (view != null) {
			return getWorkspaceFiles(view);
		}
		return super.getAffectedFiles();
	}

	public IAdaptable getChild() {
		return child;
	}

	public void setChild(IAdaptable child) {
		this.child = child;
	}

	/**
	 * Swaps the source and target of the edge.
	 */
	public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {

		assert child != null : "Null child in UMLReorientConnectionViewCommand"; //$NON-NLS-1$

		Edge edge = (Edge) getChild().getAdapter(Edge.class);
		assert edge != null : "Null edge in UMLReorientConnectionViewCommand"; //$NON-NLS-1$
		// The source is saved first because setSource overwrites it: an edge from A to B becomes B
		// to A.
		View source = edge.getSource();
		edge.setSource(edge.getTarget());
		edge.setTarget(source);
		return CommandResult.newOKCommandResult();
	}
}
