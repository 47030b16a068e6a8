/*
 * Picks the view factory class used to build notation views for statemachine diagrams, nodes and
 * edges. Each lookup turns the semantic element, its EClass, the container and the hint into a
 * visual id through UMLVisualIDRegistry, then switches on that id to choose a factory. Element
 * types outside the statemachine set are refused before any lookup. An answer of null tells the
 * framework this provider builds no view for the request.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import com.obvelin.uml.statemachine.ActivityNodeViewFactory;
import com.obvelin.uml.statemachine.ChoiceViewFactory;
import com.obvelin.uml.statemachine.ConnectionPointViewFactory;
import com.obvelin.uml.statemachine.ConnectorViewFactory;
import com.obvelin.uml.statemachine.ConstraintNodeViewFactory;
import com.obvelin.uml.statemachine.DeepHistoryViewFactory;
import com.obvelin.uml.statemachine.DiagramViewFactory;
import com.obvelin.uml.statemachine.ElementLabelViewFactory;
import com.obvelin.uml.statemachine.EntryPointViewFactory;
import com.obvelin.uml.statemachine.ExitPointViewFactory;
import com.obvelin.uml.statemachine.ExpansionNodeViewFactory;
import com.obvelin.uml.statemachine.FinalStateViewFactory;
import com.obvelin.uml.statemachine.ForkViewFactory;
import com.obvelin.uml.statemachine.JoinViewFactory;
import com.obvelin.uml.statemachine.JunctionViewFactory;
import com.obvelin.uml.statemachine.LabelViewFactory;
import com.obvelin.uml.statemachine.NoteViewFactory;
import com.obvelin.uml.statemachine.ObjectNodeViewFactory;
import com.obvelin.uml.statemachine.PinNodeViewFactory;
import com.obvelin.uml.statemachine.PortViewFactory;
import com.obvelin.uml.statemachine.ProcedureNodeViewFactory;
import com.obvelin.uml.statemachine.PseudostateViewFactory;
import com.obvelin.uml.statemachine.RegionNodeViewFactory;
import com.obvelin.uml.statemachine.ShallowHistoryViewFactory;
import com.obvelin.uml.statemachine.StateMachineElementTypes;
import com.obvelin.uml.statemachine.StateViewFactory;
import com.obvelin.uml.statemachine.StereotypeLabelViewFactory;
import com.obvelin.uml.statemachine.StyledNodeViewFactory;
import com.obvelin.uml.statemachine.SwimlaneViewFactory;
import com.obvelin.uml.statemachine.SynchronizationViewFactory;
import com.obvelin.uml.statemachine.TimeConstraintViewFactory;
import com.obvelin.uml.statemachine.TimeEventViewFactory;
import com.obvelin.uml.statemachine.TransitionEdgeViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.statemachine.part.UMLVisualIDRegistry;

public class UMLViewProvider extends AbstractViewProvider {

	/**
	 * Only the "UMLStateMachine" diagram kind is served, and only when the registry finds a
	 * diagram visual id (anything other than -1) for the semantic element.
	 */
	public Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
    EObject semanticElement = getSemanticElement(semanticAdapter);

    if ("UMLStateMachine".equals(diagramKind) && UMLVisualIDRegistry.getDiagramVisualID(semanticElement) != -1) {
      return DiagramViewFactory.class;
		}
		return null;
			}

	/**
	 * Returns null for a null adapter, and also when the adapter has no element type.
	 */
	private IElementType getElementType(IAdaptable elementAdapter) {
		if (elementAdapter == null) {
			return null;
		}
		return (IElementType) elementAdapter.getAdapter(IElementType.class);
	}

	/**
	 * A null container gives null at once. A null element type passes the filter, so plain
	 * semantic hints can still be resolved.
	 */
	public Class getNodeViewClass(IAdaptable elementAdapter, View containerView, String semanticHint) {
		if (containerView == null) {
			return null;
		}
		IElementType elementType = getElementType(elementAdapter);
		if (elementType != null && !StateMachineElementTypes.isKnownElementType(elementType)) {
			return null;
		}
		EClass eClass = getSemanticEClass(elementAdapter);

    // Unlike edges, a null EClass is still passed on here, and the registry decides from the
    // container and hint. For example, visual id 3001 selects StateViewFactory.
    switch (UMLVisualIDRegistry.getNodeVisualID(containerView, getSemanticElement(elementAdapter),
        eClass, semanticHint)) {
		case 2004: return ElementLabelViewFactory.class;
		case 3001: return StateViewFactory.class;
		case 3002: return PseudostateViewFactory.class;
		case 3003: return FinalStateViewFactory.class;
		case 3004: return ChoiceViewFactory.class;
		case 3005: return JunctionViewFactory.class;
		case 3006: return ForkViewFactory.class;
		case 3007: return JoinViewFactory.class;
		case 3008: return SynchronizationViewFactory.class;
		case 3009: return EntryPointViewFactory.class;
		case 3010: return ExitPointViewFactory.class;
		case 3011: return DeepHistoryViewFactory.class;
		case 3012: return ShallowHistoryViewFactory.class;
		case 3013: return ConnectionPointViewFactory.class;
		case 3014: return PortViewFactory.class;
		case 3015: return LabelViewFactory.class;
		case 3016: return ConnectorViewFactory.class;
		case 3017: return TimeEventViewFactory.class;
		case 3018: return TimeConstraintViewFactory.class;
		case 5001: return ActivityNodeViewFactory.class;
		case 5004: return RegionNodeViewFactory.class;
		case 5005: return ProcedureNodeViewFactory.class;
		case 5006: return PinNodeViewFactory.class;
		case 5007: return ConstraintNodeViewFactory.class;
		case 5008: return StyledNodeViewFactory.class;
		case 5009: return ObjectNodeViewFactory.class;
		case 5010: return ExpansionNodeViewFactory.class;
		case 7003: return SwimlaneViewFactory.class;
		case 7004: return StereotypeLabelViewFactory.class;
		}
		// An unlisted visual id gets a view only for the "Note" hint. A null hint is handled,
		// because equals is called on the literal.
		return !"Note".equals(semanticHint) ? null : NoteViewFactory.class;

	}

	public Class getEdgeViewClass(IAdaptable elementAdapter,
			View containerView, String semanticHint) {
		// Uses the same known-type filter as nodes, so foreign element types get no edge view.
		IElementType elementType = getElementType(elementAdapter);
		if (elementType != null && !StateMachineElementTypes.isKnownElementType(elementType)) {
			return null;
		}
		EClass eClass = getSemanticEClass(elementAdapter);
		// An edge needs a semantic class. Without one, no link visual id is looked up and the
		// result is null.
		if (eClass == null) {
			return null;
		}

    // Only id 4001 has an edge factory. Every other id goes to the default branch.
    switch (UMLVisualIDRegistry.getLinkWithClassVisualID(getSemanticElement(elementAdapter), eClass)) {
		case 4001:
			return TransitionEdgeViewFactory.class;
		default:

			return createDefaultEdgeViewClass(elementAdapter, containerView,
					semanticHint);
		}
	}

	/**
	 * Always returns null, so any link id other than 4001 gets no edge view from this provider.
	 */
	private Class createDefaultEdgeViewClass(IAdaptable elementAdapter,
			View containerView, String semanticHint) {
		return null;
	}

}
