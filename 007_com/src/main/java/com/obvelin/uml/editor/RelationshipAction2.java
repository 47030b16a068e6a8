/*
 * Action that creates a connection for a relationship between its edit part and the edit part of
 * the relationship's opposite end. run finds the opposite element through resolveElement, makes
 * sure it has an edit part, then executes the connection command on the diagram command stack.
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

public class RelationshipAction2 extends Action
{
    public Relationship relationship;
    public IGraphicalEditPart editPart;

    public RelationshipAction2(String label, IGraphicalEditPart editPart, Relationship relationship)
    {
        this(label, editPart, relationship, AS_UNSPECIFIED);
    }

    public RelationshipAction2(
            String label,
            IGraphicalEditPart editPart,
            Relationship relationship,
            int style)
    {
        super(label, style);
        this.relationship = relationship;
        this.editPart = editPart;
    }

	public void run()
	{
		IGraphicalEditPart targetEditPart = null;
		EObject target = resolveElement();
		assert target != null;

		targetEditPart = EditPartFinder.findEditPart(editPart, target);

		// If the opposite end has no edit part, each command from collectAncestorCommands is
		// executed in turn and the search is repeated. If there is still none, the action ends
		// without doing anything.
		if (targetEditPart == null)
		{
			Collection superType = DiagramCommandFactory
					.collectAncestorCommands(editPart, target, getText());
			if (superType != null)
			{
				Iterator iter = superType.iterator();
				while (iter.hasNext())
				{
					Command c = (Command) iter.next();
					editPart.getDiagramEditDomain().getDiagramCommandStack()
							.execute(c);
				}
			}
			targetEditPart = EditPartFinder.findEditPart(editPart, target);
			if (targetEditPart == null)
			{
				return;
			}
		}

		ICommand command = DiagramCommandFactory.createRelationshipConnectionCommand(
						relationship, editPart, targetEditPart, getText());


        if (command != null)
		{
			// ICommandProxy wraps the GMF command as a GEF Command, which is the type the diagram
			// command stack executes.
			editPart.getDiagramEditDomain().getDiagramCommandStack()
					.execute(new ICommandProxy(command));
		}

	}

    public EObject resolveElement()
    {
        EObject umlElement = editPart.getNotationView().getElement();
        return RelationshipEndFinder.getOppositeEnd(relationship, umlElement);
    }

}
