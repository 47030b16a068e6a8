/*
 * Pairs two dispatchers built with this factory as owner. DiagramEditPartFactory answers node
 * lookups and FlowPartFactory answers connection lookups.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class DualEditPartFactory extends AbstractWireEditPartFactory {
	protected EditModelDispatcher primaryFactory = new DiagramEditPartFactory(this);
	protected EditModelDispatcher secondaryFactory = new FlowPartFactory(this);

	protected EditModelDispatcher getConnectionRegistry() {
		return secondaryFactory;
	}

	protected EditModelDispatcher getNodeRegistry() {
		return primaryFactory;
	}
}
