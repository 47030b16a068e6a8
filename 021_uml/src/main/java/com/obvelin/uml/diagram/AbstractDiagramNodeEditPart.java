/*
 * A base for diagram node edit parts: each instance takes an AnchorFactory bound to itself as its
 * anchor provider, hands out a new DiagramDragTracker for every drag request, and installs delete,
 * selection feedback, connection and name label handle policies.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;

public abstract class AbstractDiagramNodeEditPart extends AbstractModelEditPart {

	public AbstractDiagramNodeEditPart() {
		super();
		setAnchorProvider(new AnchorFactory(this));
	}
	public DragTracker getDragTracker(Request request) {
		return new DiagramDragTracker();
	}
	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ContainerDeletePolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new SelectionFeedbackPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new MessageConnectionPolicy());
		// This role is a plain string key rather than a GEF EditPolicy constant, so any code that
		// looks this policy up must use the same text.
		installEditPolicy("Connection Handle",
				new NameLabelHandleProvider());
	}

	public void zoomInAction() {
		((DiagramEditorPart) getViewer()).printDiagram();
	}
}
