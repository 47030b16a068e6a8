/*
 * Transactional GMF command that reverses a connection view by swapping its source and target. The
 * edge is found by adapting the IAdaptable set through setAdaptable, which must happen before
 * execution or getAffectedFiles.
 */
package com.obvelin.uml.project.projects.diagram.edit.commands;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectsReorientConnectionViewCommand extends
		AbstractTransactionalCommand {

	private IAdaptable adaptable;

	public ProjectsReorientConnectionViewCommand(
			TransactionalEditingDomain domain, String label) {
		super(domain, label, null);
	}

	/**
	 * Reports the workspace files of the adapted View when there is one, else falls back to the
	 * superclass's list.
	 */
	public List getAffectedFiles() {
		View view = (View) adaptable.getAdapter(View.class);
		if (view != null) {
			return getWorkspaceFiles(view);
		}
		return super.getAffectedFiles();
	}

	public IAdaptable getAdaptable() {
		return adaptable;
	}

	public void setAdaptable(IAdaptable adaptable) {
		this.adaptable = adaptable;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		assert adaptable != null : "Null child in ProjectsReorientConnectionViewCommand";
		Edge edge = (Edge) getAdaptable().getAdapter(Edge.class);
		assert edge != null : "Null edge in ProjectsReorientConnectionViewCommand";

		// The source is kept in a local first, because setSource overwrites it before the target
		// can be given the old value.
		View oppositeEnd = edge.getSource();
		edge.setSource(edge.getTarget());
		edge.setTarget(oppositeEnd);

		return CommandResult.newOKCommandResult();
	}

}
