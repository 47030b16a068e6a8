/*
 * Adapts DiagramLayout to an association diagram element: the element's model parent becomes the
 * layout parent, children come from the association's shown participants and the root is the
 * diagram's host root.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

public class AssociationLayout extends DiagramLayout {

	public AssociationLayout(IBridge bridge,
			Object associationDiagramElement, IInheritanceState inheritanceState) {
		// Begins with no positioned elements and no inheritance wires, so nothing is shared with
		// another layout.
		this(bridge, associationDiagramElement,inheritanceState,			 
			 new Hashtable(), new HashSet());
	}

	public AssociationLayout(IBridge bridge, Object associationDiagramElement,
			IInheritanceState inheritanceState,
			Hashtable alreadyPositioned, HashSet inheritanceWires) {
		super(bridge, bridge.getGraphical().getModelParent(associationDiagramElement), 
			  associationDiagramElement, inheritanceState, alreadyPositioned, inheritanceWires);
	}

	@Override
	public Object[] getChildren(Object element) {
		return getBridge().getGraphical().getAssociationShowParticipants(
				element);
	}

	@Override
	public Object getRoot() {
		return getBridge().getGraphical().getHostRoot(getDiagram());
	}
}
