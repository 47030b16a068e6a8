/*
 * A diagram layout whose child elements come from the bridge's graphical side, as the wire
 * participants currently shown for a value. The short constructor supplies a new Hashtable cache
 * and HashSet visited set, so that layout keeps its own state.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

public class WireParticipantsLayout extends DiagramLayout {

	public WireParticipantsLayout(IBridge bridge, Object diagram,Object context, IInheritanceState inheritance) {
		// Passing fresh collections here keeps separately built layouts from sharing cached
		// results or visited marks.
		this(bridge, diagram,context, inheritance, new Hashtable(), new HashSet());
	}

	public WireParticipantsLayout(IBridge bridge, Object diagramResource, Object context, IInheritanceState state, Hashtable cache, HashSet visited) {
		super(bridge, diagramResource,context, state, cache, visited);
	}

	@Override
	public Object[] getChildren(Object value) {
		// The superclass method is replaced entirely, so the children depend only on what the
		// bridge reports as shown.
		return getBridge().getGraphical().getShownWireParticipants(value);
	}
}
