/*
 * Action that adds diagram connections for a set of UML relationships touching one edit part's
 * element. A first pass runs the commands from DiagramCommandFactory.collectAncestorCommands for
 * each opposite end that has no edit part yet. A second pass looks the edit parts up again and
 * composes every executable connection command into one command, so all the connections are undone
 * together.
 */
package com.obvelin.uml.editor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.uml2.uml.Relationship;

public class RelationshipAction extends Action {

	public Collection relationships;

	public IGraphicalEditPart editPart;

	public RelationshipAction(String text, IGraphicalEditPart editPart,
			Collection relationship) {
		this(text, editPart, relationship, AS_UNSPECIFIED);
	}

	public RelationshipAction(String text, IGraphicalEditPart editPart,
			Collection relationship, int style) {
		super(text, style);
		this.relationships = relationship;
		this.editPart = editPart;
	}

	public void run() {
		Iterator iterator = relationships.iterator();
		while (iterator.hasNext()) {
			Relationship relationship = (Relationship) iterator.next();
			EObject otherEnd = findOppositeEnd(relationship);
			// Relationships for which no opposite end is found are skipped in both passes.
			if (otherEnd == null) {
				continue;
			}
			IGraphicalEditPart target = EditPartFinder.findEditPart(editPart,
					otherEnd);
			if (target == null) {
				// Each collected command is executed separately on the diagram command stack, so
				// each one becomes its own undo step.
				Collection commands = DiagramCommandFactory
						.collectAncestorCommands(editPart, otherEnd, getText());
				if (commands != null) {
					for (Iterator itr = commands.iterator(); itr.hasNext();) {
						Command command = (Command) itr.next();
						editPart.getDiagramEditDomain().getDiagramCommandStack()
								.execute(command);
					}
				}
			}
		}
		ICommand command = null;
		iterator = relationships.iterator();
		while (iterator.hasNext()) {
			Relationship relationship = (Relationship) iterator.next();
			EObject otherEnd = findOppositeEnd(relationship);
			if (otherEnd != null) {
				Command cmd = null;
				// The lookup is repeated because the first pass may have created the target's edit
				// part.
				IGraphicalEditPart target = EditPartFinder.findEditPart(
						editPart, otherEnd);
				if (target != null) {
					ICommand cmd2 = DiagramCommandFactory
							.createRelationshipConnectionCommand(relationship,
									editPart, target, getText());
					// Commands that cannot execute are dropped; if none remain, nothing is
					// executed.
					if (cmd2 != null && cmd2.canExecute()) {
						if (command == null) {
							command = cmd2;
						} else {
							command = command.compose(cmd2);
						}
					}
				}
			}
		}
		if (command != null) {
			editPart.getDiagramEditDomain().getDiagramCommandStack().execute(
					new ICommandProxy(command));
		}
	}

	public EObject findOppositeEnd(Relationship relationship) {
		// The opposite end is judged against the semantic element of this action's edit part view.
		return RelationshipEndFinder.getOppositeEnd(relationship, editPart
				.getNotationView().getElement());
	}
}
