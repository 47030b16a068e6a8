/*
 * Arranges only those children of a diagram whose model is a Project with one of the given names.
 * The constructor copies the names into a set. When executed, the command filters the children,
 * puts them into an ArrangeRequest, asks the diagram edit part for a command and runs it on the
 * diagram's command stack. If no edit policy answers the request, nothing moves and the result is
 * still OK.
 */
package com.obvelin.uml.diagram.support;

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

public class ArrangeSelectedPartsCommand extends AbstractTransactionalCommand {
	private DiagramEditPart editPart;
	/**
	 * A set makes duplicate names harmless and turns each name lookup into a hash probe.
	 */
	private final Set selectedNames = new HashSet();

	/**
	 * Creates a new command.
	 * 
	 * @param editPart
	 *            the diagram edit part whose children are arranged.
	 * @param selectedNames
	 *            the names of the projects whose parts are arranged.
	 */
	public ArrangeSelectedPartsCommand(DiagramEditPart editPart,
			List selectedNames) {
		// No label and no affected files are given.
		super(editPart.getEditingDomain(), null, null);
		this.editPart = editPart;
		this.selectedNames.addAll(selectedNames);
	}

	/**
	 * Execute the command.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(IProgressMonitor,
	 *      IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) {
		List partsToArrange = getSelectedParts();
		ArrangeRequest request = new ArrangeRequest(
				"arrangeSelectionAction");
		request.setPartsToArrange(partsToArrange);
		// getCommand may return null when no policy handles arrange requests; that case is
		// skipped.
		Command command = editPart.getCommand(request);
		if (command != null) {
			// The arrange command goes through the diagram command stack rather than being
			// executed directly.
			editPart.getDiagramEditDomain().getDiagramCommandStack().execute(
					command);
		}
		return CommandResult.newOKCommandResult();
	}

	private List getSelectedParts() {
		List editParts = editPart.getChildren();
		List partsToArrange = new ArrayList(editParts.size());
		for (Iterator iter = editParts.iterator(); iter.hasNext();) {
			// The cast assumes every child is a ShapeNodeEditPart; any other child type throws
			// ClassCastException.
			ShapeNodeEditPart part = (ShapeNodeEditPart) iter.next();
			EObject model = part.getNotationView().getElement();
			if (model instanceof Project) {
				Project plugin = (Project) model;
				// For example, with names {a, b} and children whose projects are a and c, only the
				// part of a is returned; children whose model is not a Project are skipped.
				if (selectedNames.contains(plugin.getName())) {
					partsToArrange.add(part);
				}
			}
		}
		return partsToArrange;
	}
}
