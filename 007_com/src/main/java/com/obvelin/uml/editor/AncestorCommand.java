/*
 * Shows one semantic object as a node view inside the view of its parent element, as one step of
 * the chain that DiagramCommandFactory.collectAncestorCommands builds outermost first. The
 * parent's edit part is looked up only when the command runs, because in that chain the previous
 * command normally creates it. Each element type that ElementTypeUtil.mapContainedTypes gives for
 * the parent and the object's EClass is tried in turn, and the first executable view command runs
 * inside this command's transaction.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Node;

public class AncestorCommand extends AbstractTransactionalCommand {

	public IGraphicalEditPart editPart;
	/**
	 * Parent semantic element, whose edit part receives the new view.
	 */
	public EObject element;
	/**
	 * Object to be shown; its EClass picks the candidate element types.
	 */
	public EObject object;

	public AncestorCommand(TransactionalEditingDomain domain, String string,
			EObject ancestorElement, EObject ancestor,
			IGraphicalEditPart editpart) {

		// The workspace files holding the edit part's notation view are given as the files this
		// command affects.
		super(domain, string, getWorkspaceFiles(editpart.getNotationView()));
		this.editPart = editpart;
		this.object = ancestor;
		this.element = ancestorElement;
	}

	@Override
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {

		IGraphicalEditPart part = EditPartFinder.findEditPart(editPart,
				element);
		// The parent has no view yet, so nothing is created and the preset command result is
		// returned.
		if (part == null)
			return getCommandResult();

		Map map = ElementTypeUtil.mapContainedTypes(element, object.eClass());
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {

			IElementType elementType = (IElementType) i.next();
			String semanticHint = elementType instanceof IHintedType ? ((IHintedType) elementType)
					.getSemanticHint()
					: null;
			CreateViewRequest createViewRequest;
			createViewRequest = new CreateViewRequest(
					new CreateViewRequest.ViewDescriptor(new ElementAdaptable(
							elementType, object), Node.class, semanticHint,
							editPart.getDiagramPreferencesHint()));
			Command command = part.getCommand(createViewRequest);
			// The GEF command is unwrapped to a GMF ICommand and run directly, not through the
			// command stack, so its change joins this transaction.
			ICommand iCommand = DiagramCommandStack.getICommand(command);
			if (iCommand != null && iCommand.canExecute()) {
				IStatus executeStatus = iCommand.execute(monitor,info);
				iCommand.getCommandResult();
				return CommandResult.newOKCommandResult(executeStatus);
			}
		}
		return getCommandResult();
	}
}
