/*
 * Creates views for each container of a start object that has no view yet, nesting them from the
 * outermost missing container inward until the start object itself is shown. Execution first
 * climbs the containment chain from the start object until an element with an edit part is found,
 * stacking each element that has none. It then pops them one by one and runs, through the diagram
 * command stack, the first executable view-creation command among the contained element types for
 * each. The preset result adapts to the last element type used and to the start object.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Node;

public class CreateMissingAncestorsCommand extends AbstractTransactionalCommand {

	public IGraphicalEditPart editPart;
	public EObject startObject;
	/**
	 * Element type that created the most recent view; stays null until a view is created.
	 */
	public IElementType lastType;

	public CreateMissingAncestorsCommand(String name, EObject elem,
			IGraphicalEditPart ep) {
		super(ep.getEditingDomain(), name, getWorkspaceFiles(ep
				.getNotationView()));
		this.startObject = elem;
		this.editPart = ep;
		getCommandResult();
		// The adapter answers any class that IElementType or EObject is assignable to, so a
		// request for Object.class already matches the first test and returns lastType.
		setResult(CommandResult.newOKCommandResult(new IAdaptable() {

			public Object getAdapter(Class adapter) {
				if (adapter.isAssignableFrom(IElementType.class)) {
					return lastType;
				}
				if (adapter.isAssignableFrom(EObject.class)) {
					return startObject;
				}
				return null;
			}
		}));
	}

	@Override
	public CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		IGraphicalEditPart editPart = null;
		Stack stack = new Stack();
		// Stops at the first element with an edit part or after the root container: for a class C
		// in package P in model M where only M has a view, the stack ends as C, P.
		for (EObject current = startObject; current != null && editPart == null; current = current
				.eContainer()) {
			editPart = EditPartFinder.findEditPart(this.editPart, current);
			if (editPart == null) {
				stack.add(current);
			}
		}
		// Cancelled when the start object already has a view (empty stack) or no container in its
		// chain has one.
		if (editPart != null && stack.size() >= 1) {

			EObject ancestorElement = editPart.getNotationView()
					.getElement();
			// Pops outermost first: in the example, P is created inside M's view, then C inside
			// the new view of P.
			ROOT: while (!stack.isEmpty()) {
				EObject ancestor = (EObject) stack.pop();
				Map map = ElementTypeUtil.mapContainedTypes(ancestorElement,
						ancestor.eClass());
				for (Iterator i = map.keySet().iterator(); i.hasNext();) {

					IElementType elementType = (IElementType) i.next();
					String semanticHint = elementType instanceof IHintedType ? ((IHintedType) elementType)
							.getSemanticHint()
							: null;
					CreateViewRequest createViewRequest;
					createViewRequest = new CreateViewRequest(
							new CreateViewRequest.ViewDescriptor(
									new ElementAdaptable(elementType, ancestor),
									Node.class, semanticHint, this.editPart
											.getDiagramPreferencesHint()));
					Command command = editPart.getCommand(createViewRequest);
					if (command != null && command.canExecute()) {
						editPart.getDiagramEditDomain().getDiagramCommandStack()
								.execute(command);
						// The new view's edit part is looked up so the next, inner ancestor can be
						// nested in it; if none is found, an OK result with no value ends the
						// command.
						editPart = EditPartFinder.findEditPart(this.editPart,
								ancestor);
						if (editPart == null) {
							getCommandResult();
							return CommandResult.newOKCommandResult();
						}
						lastType = elementType;
						ancestorElement = ancestor;
						// When no type yields an executable command, this ancestor is skipped and
						// the next one is tried against the same parent edit part.
						continue ROOT;
					}

				}
			}

			return getCommandResult();
		}

		getCommandResult();
		return CommandResult.newCancelledCommandResult();
	}
}
