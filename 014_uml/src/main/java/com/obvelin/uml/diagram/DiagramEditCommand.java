/*
 * Template for commands that bring a diagram's edit parts into line with outside data.
 * collectParts fills the shape and connection maps, and syncConnections builds up pendingCommand
 * from them. doExecuteWithResult then runs that combined command, if there is one.
 */
package com.obvelin.uml.diagram;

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

public abstract class DiagramEditCommand extends AbstractTransactionalCommand {

	/**
	 * The map fields are public and left unset by this class; collectParts is expected to assign
	 * them before syncConnections reads them.
	 */
	public Map shapeParts;

	public Map connectionParts;

	public DiagramEditPart diagramPart;

	public Command pendingCommand;

	public DiagramEditCommand(DiagramEditPart diagramPart) {
		super(diagramPart.getEditingDomain(), MessageBundle.getString(1557),
				null);
		this.diagramPart = diagramPart;
	}
	
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// The order matters, because syncConnections works from the maps that collectParts builds.
		collectParts();
		syncConnections();
		if (pendingCommand != null)
			pendingCommand.execute();
		return CommandResult.newOKCommandResult();
	}

	public void runSynchronization() {
		// Calls the body directly rather than through execute, passing a null monitor and null
		// info.
		doExecuteWithResult(null, null);
	}

	public abstract void collectParts();

	public abstract void syncConnections();

	/**
	 * Builds a command that destroys the element behind the given edit part.
	 */
	public Command createDestroyCommand(EditPart targetPart) {
		// The false argument asks for no user confirmation before destroying. The wrapper lets the
		// edit part pass the semantic request to its edit policies, and the result is null if none
		// of them gives a command.
		DestroyElementRequest req = new DestroyElementRequest(false);
		return targetPart.getCommand(new EditCommandRequestWrapper(req));
	}

}
