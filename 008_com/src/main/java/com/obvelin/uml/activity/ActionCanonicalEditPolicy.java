/*
 * Keeps an Action's diagram in step with the model by giving the Action's local preconditions
 * views on the diagram. The host reports no semantic children, so the inherited refresh creates
 * nothing inside it. getMissingChildElements instead picks the preconditions with visual ID 2028
 * that have no top-level diagram view, and createMissingViews adds views for them to the diagram.
 * Views from both paths are then made immutable.
 */
package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.activity.part.UMLVisualIDRegistry;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.UMLPackage;

public class ActionCanonicalEditPolicy extends CanonicalEditPolicy {

	@Override
	public List getSemanticChildrenList() {
		// An empty list means the inherited sync never adds children inside the host;
		// preconditions get views on the diagram instead.
		return Collections.EMPTY_LIST;
	}

	@Override
	public boolean shouldDeleteView(View view) {
		// Non-shortcut views are never deleted. A shortcut is deleted only when its element is set
		// and is null or an unresolved proxy; an unset or live element keeps it.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			if (!view.isSetElement() || (view.getElement() != null && !view.getElement().eIsProxy())) {
				return false;
			}
			return true;
		}
		return false;
	}

	public String getDefaultFactoryHint() {
		return null;
	}

	public void refreshSemantic() {
		List createdViews = new LinkedList();
		// Both results are merged so that one makeViewsImmutable call covers the inherited refresh
		// and the precondition views.
		createdViews.addAll(refreshSemanticChildren());
		createdViews.addAll(getMissingChildElements());

		makeViewsImmutable(createdViews);
	}

	private Collection getMissingChildElements() {
		Collection missingSemanticChildren = new LinkedList();

		EObject semanticElement = ((View) getHost().getModel()).getElement();
		EClass semanticElementEClass = semanticElement.eClass();
		Diagram diagram = getDiagram();

		// Only an Action host contributes; otherwise the collection stays empty and
		// createMissingViews returns at once without refreshing.
		if (UMLPackage.eINSTANCE.getAction().isSuperTypeOf(semanticElementEClass)) {
			Action modelElement = (Action) semanticElement;
			for (Iterator it = modelElement.getLocalPreconditions().iterator(); it.hasNext();) {
				EObject childElement = (EObject) it.next();
				int visualID = UMLVisualIDRegistry.getNodeVisualID(diagram, childElement);
				// Preconditions that map to any other visual ID are skipped.
				if (visualID != 2028) {
					continue;
				}
				missingSemanticChildren.add(childElement);
			}
		}

		// Only the diagram's direct children are checked, so a precondition whose view is nested
		// deeper still counts as missing.
		for (Iterator it = getDiagram().getChildren().iterator(); it.hasNext();) {
			View next = (View) it.next();
			EObject elementOfNotationView = next.getElement();
			if (missingSemanticChildren.contains(elementOfNotationView)) {
				missingSemanticChildren.remove(elementOfNotationView);
			}
		}

		return createMissingViews(missingSemanticChildren);
	}

	private Collection createMissingViews(Collection missingSemanticChildren) {
		if (missingSemanticChildren.isEmpty()) {
			return Collections.EMPTY_LIST;
		}

		List appearedDescriptors = new ArrayList();
		for (Iterator it = missingSemanticChildren.iterator(); it.hasNext();) {
			EObject object = (EObject) it.next();
			appearedDescriptors.add(getViewDescriptor(object));
		}

		Diagram viewObject = getDiagram();
		EditPart editPart = getDiagramEditPart();

		CreateViewRequest createViewRequest = getCreateViewRequest(appearedDescriptors);
		// The diagram edit part gets the first chance to build the creation; if it returns null,
		// one CreateCommand per descriptor on the diagram view is composed instead.
		Command createCommand = editPart.getCommand(createViewRequest);

		if (createCommand == null) {
			CompositeCommand c = new CompositeCommand(DiagramUIMessages.AddCommand_Label);

			for (Iterator it = appearedDescriptors.iterator(); it.hasNext();) {
				CreateViewRequest.ViewDescriptor next = (CreateViewRequest.ViewDescriptor) it.next();
				CreateCommand cmd = new CreateCommand(((IGraphicalEditPart) getHost()).getEditingDomain(), next, viewObject);
				c.compose(cmd);
			}

			createCommand = new ICommandProxy(c);
		}

		List newObjects = Collections.EMPTY_LIST;
		if (createCommand != null && createCommand.canExecute()) {
			// The diagram view is made mutable before execution so that the new views can be added
			// to it.
			SetViewMutabilityCommand.makeMutable(new EObjectAdapter(((IGraphicalEditPart) editPart).getNotationView())).execute();
			executeCommand(createCommand);
			newObjects = (List) createViewRequest.getNewObject();
		}

		// The refresh runs even when nothing was executed, and newObjects then stays empty.
		editPart.refresh();

		return newObjects;
	}

	private EditPart getDiagramEditPart() {
		return (EditPart) getHost().getViewer().getEditPartRegistry().get(getDiagram());
	}

	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

}
