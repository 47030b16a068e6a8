/*
 * Lays out only the project nodes whose names the caller passed in. The constructor copies those
 * names into a set. When the command runs, collectSelectedParts matches the diagram's child parts
 * against that set. The matching parts are then put into an arrange request, which the diagram
 * part turns into a command and runs on its diagram command stack.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Arranges only the project nodes of the diagram whose names were selected.
 */
public class ArrangeSelectedProjectsCommand extends
		AbstractTransactionalCommand {

	private DiagramEditPart diagramPart;

	/**
	 * Filled once from the constructor's list, so duplicate names collapse. A child is matched by
	 * equals against Project.getName, so the list is expected to hold name strings.
	 */
	private final Set selectedNames;

	public ArrangeSelectedProjectsCommand(DiagramEditPart diagramPart,
			List selectedProjects) {
		// No label and no affected-files list are given to the transactional command.
		super(diagramPart.getEditingDomain(), (String) null, (List) null);
		this.diagramPart = diagramPart;
		selectedNames = new HashSet();
		selectedNames.addAll(selectedProjects);
	}

	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		// An empty selection yields an empty list, and the arrange request is still built and
		// sent.
		List parts = collectSelectedParts();
		// we have our parts
		ArrangeRequest arrangeRequest = new ArrangeRequest(
				"arrangeSelectionAction"); //$NON-NLS-1$
		arrangeRequest.setPartsToArrange(parts);

		// The diagram part asks its edit policies for a command. A null result means nothing is
		// run, and the result is OK either way.
		Command cmd = diagramPart.getCommand(arrangeRequest);
		if (cmd != null)
			diagramPart.getDiagramEditDomain().getDiagramCommandStack()
					.execute(cmd);
		return CommandResult.newOKCommandResult();
	}

	private List collectSelectedParts() {
		// we want to collect the projects that the user has selected.
		List shapeParts = diagramPart.getChildren();
		List projectParts = new ArrayList(shapeParts.size());
		for (Iterator parts = shapeParts.iterator(); parts.hasNext();) {
			// Every child of the diagram part is expected to be a ShapeNodeEditPart, or this cast
			// throws.
			ShapeNodeEditPart part = (ShapeNodeEditPart) parts.next();
			// we'll need to get the shape part that is in our selectedNames.
			EObject o = part.getNotationView().getElement();
			if (!(o instanceof Project))
				continue;
			Project project = (Project) o;
			String basicName = project.getName();
			// The match is an exact, case-sensitive name lookup in the set.
			if (selectedNames.contains(basicName))
				projectParts.add(part);
		}
		return projectParts;
	}
}
