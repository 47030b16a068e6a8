/*
 * Handles a drop of a single metaclass onto a diagram. If an element import for that metaclass is
 * already shown anywhere under the host, the drop only selects it. Otherwise the drop creates a
 * new node of the element type given by the subclass, then sets that import's imported element to
 * the dropped metaclass. Drops of several objects, of non-EObjects or of non-metaclasses use the
 * inherited behaviour.
 */
package com.obvelin.uml.obf;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class ElementImportDropPolicy extends ViewDropEditPolicy {

	@Override
	public Command createViewsAndArrangeCommand(DropObjectsRequest request,
			List orderedAdapters) {
		List objects = request.getObjects();
		// Only a drop of exactly one object gets special handling. A null list or several objects
		// go to the base policy.
		if (objects == null || objects.size() != 1) {
			return super.createViewsAndArrangeCommand(request, orderedAdapters);
		}
		Object object = objects.get(0);
		if (!(object instanceof EObject)) {
			return super.createViewsAndArrangeCommand(request, orderedAdapters);
		}
		EObject element = (EObject) objects.get(0);
		if (!isMetaclassElement(element)) {
			return super.createViewsAndArrangeCommand(request, orderedAdapters);
		}
		final IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		final IGraphicalEditPart existingPart = findImportPart(host, element);
		// An already imported metaclass is only selected, not imported again
		if (existingPart != null) {
			// This command changes no model and only moves the viewer selection to the existing
			// import.
			return new Command("") {//$NON-NLS-1$
				@Override
				public void execute() {
					host.getViewer().setSelection(
							new StructuredSelection(existingPart));
				}

			};
		}

		IElementType elementType = getElementType();
		if (!(elementType instanceof IHintedType)) {
			// An element type with no semantic hint cannot describe the node view, so no command
			// is offered.
			return null;
		}
		// This same request object is passed to SetImportedElementCommand below, which links the
		// node creation to the setting of the imported element.
		CreateElementRequest createElementRequest = new CreateElementRequest(
				elementType);
		CreateViewAndElementRequest request2 = new CreateViewAndElementRequest(
				new CreateViewAndElementRequest.ViewAndElementDescriptor(
						new CreateElementRequestAdapter(createElementRequest),
						Node.class, ((IHintedType) elementType)
								.getSemanticHint(), host
								.getDiagramPreferencesHint()));
		// The new node is placed where the objects were dropped.
		request2.setLocation(request.getLocation());
		Command command = host.getCommand(request2);
		if (command == null) {
			return null;
		}
		SetImportedElementCommand setImportedElementCommand = new SetImportedElementCommand(
				host.getEditingDomain(), "set imported element", //$NON-NLS-1$
				createElementRequest, UMLPackage.eINSTANCE
						.getElementImport_ImportedElement(), element);
		// Chaining runs the node creation first, so the import exists before its imported element
		// is set.
		Command chainedCommand = command
				.chain(new ICommandProxy(setImportedElementCommand));
		return chainedCommand;
	}

	public abstract IElementType getElementType();

	/**
	 * Only a UML Class that reports isMetaclass counts. Any other element falls back to the
	 * default drop.
	 */
	public boolean isMetaclassElement(EObject element) {
		if (!(element instanceof org.eclipse.uml2.uml.Class)) {
			return false;
		}
		return ((org.eclipse.uml2.uml.Class) element).isMetaclass();
	}

	/**
	 * Searches the host's descendants depth-first and returns the first part whose view element is
	 * an ElementImport importing this exact object, compared by identity. It returns null when
	 * there is none. Children that are not IGraphicalEditPart are skipped together with their
	 * subtrees.
	 */
	public IGraphicalEditPart findImportPart(IGraphicalEditPart host,
			EObject element) {
		for (Object object : host.getChildren()) {
			if (object instanceof IGraphicalEditPart) {
				IGraphicalEditPart childEditPart = (IGraphicalEditPart) object;
				EObject childElement = childEditPart.getNotationView()
						.getElement();
				// A view with no element gives null, which fails this instanceof test, so the
				// search simply goes on into the children.
				if (childElement instanceof ElementImport) {
					if (((ElementImport) childElement).getImportedElement() == element) {
						return childEditPart;
					}
				}
				IGraphicalEditPart host2 = findImportPart(childEditPart,
						element);
				if (host2 != null) {
					return host2;
				}
			}
		}
		return null;
	}
}
