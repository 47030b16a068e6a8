/*
 * Chooses the view factory class for each diagram, node and edge that a use-case diagram creates.
 * A diagram needs the "UMLUseCase" kind and a semantic element that has a visual ID. Nodes and
 * edges are resolved to a visual ID through UMLUseCaseVisualIDRegistry, and a switch on that ID
 * picks the factory class. A null return means this provider does not create the view.
 */
package org.obvelin.uml.diagram.usecase.providers;

import com.obvelin.uml.edit.DiagramStylesViewFactory;
import com.obvelin.uml.edit.NodeViewFactory;
import com.obvelin.uml.usecase.ActorNodeViewFactory;
import com.obvelin.uml.usecase.EdgeViewFactory;
import com.obvelin.uml.usecase.LabelViewFactory;
import com.obvelin.uml.usecase.UseCaseElementTypes;
import com.obvelin.uml.usecase.UmlNoteViewFactory;
import com.obvelin.uml.usecase.UseCaseConnectionViewFactory;
import com.obvelin.uml.usecase.UseCaseConnectionViewFactory2;
import com.obvelin.uml.usecase.UseCaseConnectionViewFactory3;
import com.obvelin.uml.usecase.UseCaseLabelViewFactory2;
import com.obvelin.uml.usecase.UseCaseNameShapeViewFactory;
import com.obvelin.uml.usecase.UseCaseShapeViewFactory;
import com.obvelin.uml.usecase.UseCaseShapeViewFactory2;
import com.obvelin.uml.usecase.UseCaseViewFactory;
import com.obvelin.uml.usecase.UseCaseViewFactory2;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UMLUseCaseViewProvider extends AbstractViewProvider {

	public Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		// A result of -1 from the registry means the semantic element has no visual ID, so the
		// request is declined.
		if (!"UMLUseCase".equals(diagramKind)
				|| UMLUseCaseVisualIDRegistry.getVisualIDForObject(semanticElement) == -1) {
			return null;
		}
		return DiagramStylesViewFactory.class;
	}

	public Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		// A node always needs a container view. A given element type that UseCaseElementTypes does not
		// know rejects the request. With no type at all, the decision rests on the visual ID
		// alone.
		if (containerView == null) {
			return null;
		}
		IElementType elementType = resolveElementType(semanticAdapter);
		if (elementType != null && !UseCaseElementTypes.isKnownElementType(elementType)) {
			return null;
		}
		EClass eClass = getSemanticEClass(semanticAdapter);
		// The visual ID comes from the container, semantic element, EClass and hint together; IDs
		// 4001 to 4006 all share NodeViewFactory, while 4007 and 4009 share LabelViewFactory.
		switch (UMLUseCaseVisualIDRegistry.resolveVisualID(containerView, getSemanticElement(semanticAdapter), eClass, semanticHint)) {
		case 1001:
			return UseCaseViewFactory.class;
		case 1002:
			return ActorNodeViewFactory.class;
		case 1003:
			return UseCaseNameShapeViewFactory.class;
		case 2001:
			return UseCaseShapeViewFactory2.class;
		case 2002:
			return UseCaseViewFactory2.class;
		case 2003:
			return UseCaseShapeViewFactory.class;
		case 4001:
			return NodeViewFactory.class;
		case 4002:
			return NodeViewFactory.class;
		case 4003:
			return NodeViewFactory.class;
		case 4004:
			return NodeViewFactory.class;
		case 4005:
			return NodeViewFactory.class;
		case 4006:
			return NodeViewFactory.class;
		case 4007:
			return LabelViewFactory.class;
		case 4008:
			return UseCaseLabelViewFactory2.class;
		case 4009:
			return LabelViewFactory.class;
		}
		// An unmatched ID still succeeds for the "Note" hint, which gets UmlNoteViewFactory; any
		// other hint yields null.
		return "Note".equals(semanticHint) ? UmlNoteViewFactory.class : null;
	}

	/**
	 * Unlike nodes, edges need no container view but do need a semantic EClass.
	 */
	public Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = resolveElementType(semanticAdapter);
		if (elementType != null && !UseCaseElementTypes.isKnownElementType(elementType)) {
			return null;
		}
		EClass eClass = getSemanticEClass(semanticAdapter);
		if (eClass == null) {
			return null;
		}
		// Edge IDs 3001 to 3004 each have their own factory; any other ID goes to
		// getFallbackViewClass.
		switch (UMLUseCaseVisualIDRegistry.getSemanticVisualID(getSemanticElement(semanticAdapter), eClass)) {
		case 3001:
			return UseCaseConnectionViewFactory2.class;
		case 3002:
			return UseCaseConnectionViewFactory.class;
		case 3003:
			return EdgeViewFactory.class;
		case 3004:
			return UseCaseConnectionViewFactory3.class;
		}
		return getFallbackViewClass(semanticAdapter, containerView, semanticHint);
	}

	private IElementType resolveElementType(IAdaptable semanticAdapter) {
		// A null adapter is treated like one with no element type, which leaves the decision to
		// the visual ID.
		return semanticAdapter == null ? null : (IElementType) semanticAdapter.getAdapter(IElementType.class);
	}

	/**
	 * Returns null for every input, so an unmatched edge ID produces no view class.
	 */
	private Class getFallbackViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

}
