/*
 * Builds the class diagram's three part factories as field initializers, each given this provider
 * so they can reach one another, then hands nodes to the class factory and connections to the
 * generalization factory.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class ClassDiagramPartsProvider extends AbstractWireEditPartFactory {
	/**
	 * Shared by the class and generalization factories, which both reach it through their owner
	 * reference.
	 */
	protected ProfileSwitch profilePartFactory = new ProfilePartFactory(this);

	protected EditModelDispatcher classPartFactory = new ClassPartFactory(this);

	protected EditModelDispatcher generalizationPartFactory = new GeneralizationPartFactory(
			this);

	@Override
	protected EditModelDispatcher getConnectionRegistry() {
		return generalizationPartFactory;
	}

	@Override
	protected EditModelDispatcher getNodeRegistry() {
		return classPartFactory;
	}

}
