/*
 * Builds the use case diagram's node and relation factories, each bound to this provider, and
 * hands nodes to the first and connections to the second.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class UseCaseDiagramPartsProvider extends AbstractWireEditPartFactory {

	protected EditModelDispatcher useCasePartFactory = new UseCasePartFactory(
			this);
	protected EditModelDispatcher useCaseRelationPartFactory = new UseCaseRelationPartFactory(
			this);

	@Override
	protected EditModelDispatcher getConnectionRegistry() {
		return useCaseRelationPartFactory;
	}

	@Override
	protected EditModelDispatcher getNodeRegistry() {
		return useCasePartFactory;
	}

}
