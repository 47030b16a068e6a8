package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class RobustnessDiagramPartsProvider extends AbstractWireEditPartFactory {

	/**
	 * The collaboration factory reads this field only when a model is dispatched. The sub-factory
	 * constructors only store the provider, so no field is read before it is set.
	 */
	protected RobustnessEditModelSwitch robustnessPartFactory = new RobustnessPartFactory(
			this);
	protected EditModelDispatcher collaborationPartFactory = new CollaborationPartFactory(
			this);
	protected EditModelDispatcher useCaseAssociationPartFactory = new UseCaseAssociationPartFactory(
			this);

	/**
	 * Connection lookups go through the use case association factory, with AbstractGraphicalPart as its
	 * last resort.
	 */
	@Override
	protected EditModelDispatcher getConnectionRegistry() {
		return useCaseAssociationPartFactory;
	}

	@Override
	protected EditModelDispatcher getNodeRegistry() {
		return collaborationPartFactory;
	}

}
