package com.obvelin.uml.dialogs;

/**
 * Nodes are created by a DiagramEditPartFactory and connections by a FlowPartFactory, each given
 * this factory as owner.
 */
public class DualEditPartFactory extends AbstractWireEditPartFactory {
	protected EditModelVisitor2 primaryFactory = new DiagramEditPartFactory(this);
	protected EditModelVisitor2 secondaryFactory = new FlowPartFactory(this);

	protected EditModelVisitor2 getConnectionRegistry() {
		return secondaryFactory;
	}

	protected EditModelVisitor2 getNodeRegistry() {
		return primaryFactory;
	}
}
