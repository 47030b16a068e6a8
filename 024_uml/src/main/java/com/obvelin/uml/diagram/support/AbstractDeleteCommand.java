/*
 * Runs a deletion as one transactional command on the editing domain of the given diagram edit
 * part. Subclasses fill two hooks, and the protected fields are the state those hooks share.
 * prepareDeletion runs first, then collectDeletions, and after both the command field is executed
 * if it was set. When both hooks leave command null, nothing is executed and the result is still
 * OK.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public abstract class AbstractDeleteCommand extends
		AbstractTransactionalCommand {
	protected Map pendingElements;
	protected Map elementMap;
	protected DiagramEditPart diagramEditPart;
	protected Command command;

	/**
	 * Creates a new command on the editing domain of the given diagram edit
	 * part.
	 * 
	 * @param diagramEditPart
	 *            the diagram edit part the command works on.
	 */
	public AbstractDeleteCommand(DiagramEditPart diagramEditPart) {
		// The label comes from the message bundle; passing null means no affected files are
		// declared for validation.
		super(diagramEditPart.getEditingDomain(), MessageBundle
				.getString(1557), null);
		this.diagramEditPart = diagramEditPart;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// The order matters: collectDeletions can rely on whatever prepareDeletion set up in the
		// shared fields.
		prepareDeletion();
		collectDeletions();
		if (command != null) {
			command.execute();
		}
		return CommandResult.newOKCommandResult();
	}

	public void execute() {
		// Calls the hooks directly with a null monitor and null info, so the hooks must accept
		// null for both.
		doExecuteWithResult(null, null);
	}

	protected Command createDeleteCommand(EditPart editPart) {
		// The false flag asks for no confirmation. The wrapper lets the edit part's policies
		// answer a semantic destroy request, and by the usual GEF contract they may answer null
		// when no policy handles it.
		DestroyElementRequest request = new DestroyElementRequest(false);
		return editPart.getCommand(new EditCommandRequestWrapper(request));
	}

	protected abstract void prepareDeletion();

	protected abstract void collectDeletions();
}
