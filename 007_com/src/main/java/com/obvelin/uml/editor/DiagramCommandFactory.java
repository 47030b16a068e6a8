package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetConnectionEndsCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Relationship;

/**
 * Static helpers that build GEF and GMF commands for creating views, elements and connections.
 */
public class DiagramCommandFactory {

	public static Command createViewCommand(IAdaptable representationHint, Class kind,
			String semanticHint, // Can be null when there's no appropriate semantic hint
			Point location, // Can be null when the position is not relevant
			IGraphicalEditPart ownerGraphicalEditPart) {
		CreateViewRequest.ViewDescriptor descriptor = new CreateViewRequest.ViewDescriptor(
				representationHint, kind, semanticHint, ownerGraphicalEditPart
						.getDiagramPreferencesHint());
		CreateViewRequest request = new CreateViewRequest(descriptor);
		// Without a location, placement is left to the owner edit part.
		if (location != null)
			request.setLocation(location);
		// The result may be null or not executable. Callers such as PackageImportAction check
		// canExecute.
		return ownerGraphicalEditPart.getCommand( request );					
	}

	public static Command createElementCommand(IElementType elementType,
			IGraphicalEditPart ownerGraphicalEditPart) {
		// The new element is created inside the semantic element of the owner's notation view.
		CreateElementRequest request = new CreateElementRequest(
				ownerGraphicalEditPart.getEditingDomain(),
				(ownerGraphicalEditPart.getNotationView()).getElement(),
				elementType);
		return ownerGraphicalEditPart
				.getCommand(new EditCommandRequestWrapper(request));
	}

	public static Command createHintedViewCommand(IElementType elementType,
			EObject element, Class kind, Point location,
			IGraphicalEditPart ownerGraphicalEditPart) {
		// Only hinted types carry a semantic hint; other types pass null.
		String semanticHint = elementType instanceof IHintedType ? ((IHintedType) elementType)
				.getSemanticHint()
				: null;
		return createViewCommand(new ElementAdaptable(elementType, element),
				kind, semanticHint, location, ownerGraphicalEditPart);
	}

	/**
	 * Returns a Command to add/create the model element on the given parent's
	 * view.
	 * 
	 * @param eClass
	 *            EClass defining the new element
	 * @param parent
	 *            the parent
	 * @return Command to create the model element
	 */
	public static Command createViewCommandForClass(EClass eClass,
			IGraphicalEditPart parent) {
		return createElementCommand(ElementTypeUtil
				.getElementTypeForEClass(eClass, parent), parent);
	}

	/**
	 * Builds commands that create views for the containers of the element
	 * which have no edit part yet, outermost first.
	 * 
	 * @param element
	 *            the element for which to get a reference and create views.
	 */
	public static Collection collectAncestorCommands(
			IGraphicalEditPart viewPart, EObject element, String preferencesHint) {

		IGraphicalEditPart editPart = null;
		Stack stack = new Stack();
		// Walks up the containment chain, starting with the element itself, until something has an
		// edit part. Each element without one is pushed. For example, a Class in a Package in a
		// shown Model pushes Class, then Package.
		for (EObject current = element; current != null && editPart == null; current = current
				.eContainer()) {
			editPart = EditPartFinder.findEditPart(viewPart, current);
			if (editPart == null) {
				stack.add(current);
			}
		}
		// Returns null when no container has an edit part, or when the element itself already has
		// one and the stack is empty.
		if (editPart != null && stack.size() >= 1) {
			Collection ancestorCommands = new ArrayList();
			EObject ancestorElement = editPart.getNotationView()
					.getElement();
			// Popping yields the outermost missing element first. In the example that is Package,
			// then Class, each created inside the previous one.
			while (!stack.isEmpty()) {
				EObject ancestor = (EObject) stack.pop();
				// Commands are only built here, not executed. Each one finds its container's edit
				// part when it runs, so they must run in list order.
				AncestorCommand ancestorCommand = new AncestorCommand(
						viewPart.getEditingDomain(), "", ancestorElement,
						ancestor, viewPart);
				ancestorCommands.add(new ICommandProxy(ancestorCommand));
				ancestorElement = ancestor;
			}
			return ancestorCommands;
		}
		return null;
	}

	/**
	 * Creates a view for the target inside its container's edit part and
	 * connects the relationship to it; when the container has no edit part,
	 * returns a command creating the missing ancestor views.
	 */
	public static ICommand createRelationshipCommand(Relationship element,
			IGraphicalEditPart viewPart, EObject target,
			final String preferencesHint) {

		// A target with no container yields null.
		EObject original = target.eContainer();
		if (original == null)
			return null;
		IGraphicalEditPart ancestorEditPart = EditPartFinder.findEditPart(
				viewPart, original);
		if (ancestorEditPart != null) {
			// Tries each element type the container can hold for the target's class. The first
			// type whose create-view command executes wins.
			Map map = ElementTypeUtil.mapContainedTypes(ancestorEditPart
					.getNotationView().getElement(), target.eClass());
			for (Iterator i = map.keySet().iterator(); i.hasNext();) {
				IElementType elementType = (IElementType) i.next();
				String semanticHint = elementType instanceof IHintedType ? ((IHintedType) elementType)
						.getSemanticHint()
						: null;

				CreateViewRequest request;
				request = new CreateViewRequest(
						new CreateViewRequest.ViewDescriptor(
								new ElementAdaptable(elementType, target),
								Node.class, semanticHint, viewPart
										.getDiagramPreferencesHint()));
				Command command = ancestorEditPart.getCommand(request);
				if (command != null && command.canExecute()) {
					// The create command inside the returned command supplies the adapter of the
					// new view, which becomes the connection's target.
					ICommand cmd = CommandUtil.findFirstCommand(command,
							CreateCommand.class);
					if (cmd != null) {
						Object returnValue = cmd.getCommandResult()
								.getReturnValue();
						if (returnValue instanceof IAdaptable) {
							return cmd
									.compose(createRelationshipConnectionCommand(
											element, viewPart,
											(IAdaptable) returnValue,
											preferencesHint));
						}
					}
				}
			}
		}else {
			// When the container is not shown, only the missing ancestor views are created. No
			// connection is added in this branch.
			CreateMissingAncestorsCommand command = new CreateMissingAncestorsCommand("", target, viewPart);
			if( command != null )
				return command;
		}
		// Reached when no candidate type gave an executable command.
		return null;
	}

	public static ICommand createTypedConnectionCommand(
			IElementType relationshipTypes, DirectedRelationship element,
			String semanticHint, IGraphicalEditPart parent,
			IAdaptable targetAdapter, final String preferencesHint) {

		IAdaptable sourceAdapter = new ElementAdaptable(relationshipTypes,
				element);
		return createDescriptorConnectionCommand(sourceAdapter, semanticHint,
				parent, targetAdapter, preferencesHint);
	}

	public static ICommand createRelationshipConnectionCommand(
			Relationship element, IGraphicalEditPart parent,
			IAdaptable targetAdapter, final String preferencesHint) {

		IElementType elementType = ElementTypeUtil.getElementType(element,
				parent);
		String semanticHint = elementType instanceof IHintedType ? ((IHintedType) elementType)
				.getSemanticHint()
				: null;
		IAdaptable sourceAdapter = new ElementAdaptable(elementType, element);
		return createDescriptorConnectionCommand(sourceAdapter, semanticHint,
				parent, targetAdapter, preferencesHint);
	}

	public static ICommand createDescriptorConnectionCommand(
			IAdaptable sourceAdapter, String semanticHint,
			final IGraphicalEditPart parent, IAdaptable targetAdapter,
			final String preferencesHint) {

		// The connection view's semantic element is whatever sourceAdapter adapts to, such as the
		// relationship.
		CreateViewRequest.ViewDescriptor connectionDescriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
				sourceAdapter, semanticHint, parent
						.getDiagramPreferencesHint());
		// The connection is created on the diagram that contains parent, not inside parent.
		return composeConnectionCommand(connectionDescriptor, parent,
				targetAdapter, EditPartFinder.findDiagramEditPart(parent), preferencesHint);
	}

	/**
	 * Creates a composite command to add a connection descriptor on the
	 * diagram pointed by diagramEditPart attached to the source and target
	 * adapters.
	 * 
	 * @param connectionDescriptor
	 *            the descriptor of the link view to create.
	 * @param sourceAdapter
	 *            the adapted object to which the source end of the connection
	 *            will be attached.
	 * @param targetAdapter
	 *            the adapted object to which the target end of the connection
	 *            will be attached.
	 * @param diagramEditPart
	 *            the DiagramEditPart in which the view will be created.
	 * @param preferencesHint
	 *            the label of the returned composite command.
	 * @return the command that created both the view and its attachments.
	 */
	public static ICommand composeConnectionCommand(
			CreateViewRequest.ViewDescriptor connectionDescriptor,
			IAdaptable sourceAdapter, IAdaptable targetAdapter,
			DiagramEditPart diagramEditPart, final String preferencesHint) {

		// The edge view is added directly to the diagram, whatever edit parts its ends belong to.
		Diagram diagram = diagramEditPart.getDiagramView().getDiagram();

		CreateCommand createConnectionCommand = new CreateCommand(
				diagramEditPart.getEditingDomain(), connectionDescriptor,
				diagram);
		// this will be our edge adaptor (view associated to the edge, link view)
		IAdaptable linkAdaptor = (IAdaptable) createConnectionCommand
				.getCommandResult().getReturnValue();

		
		TransactionalEditingDomain ed = diagramEditPart.getEditingDomain();
		
		SetConnectionEndsCommand setConnectionEndCommand = new SetConnectionEndsCommand(
				ed, DiagramUIMessages.Commands_SetConnectionEndsCommand_Source); //$NON-NLS-1$
		setConnectionEndCommand.setEdgeAdaptor(linkAdaptor);
		setConnectionEndCommand.setNewSourceAdaptor(sourceAdapter);
		setConnectionEndCommand.setNewTargetAdaptor(targetAdapter);

		CompositeTransactionalCommand composite = new CompositeTransactionalCommand(
				diagramEditPart.getEditingDomain(), preferencesHint);
		// The create command goes first so the edge view exists when the end-setting command
		// resolves linkAdaptor.
		composite.compose(createConnectionCommand);
		composite.compose(setConnectionEndCommand);
		
		return composite;
	}
}
