package com.obvelin.uml.dialogs;

public class RobustnessDiagramPartsProvider extends AbstractWireEditPartFactory {

	/**
	 * The collaboration factory reads this field only when a model is dispatched. The sub-factory
	 * constructors only store the provider, so no field is read before it is set.
	 */
	protected RobustnessEditModelSwitch robustnessPartFactory = new RobustnessPartFactory(
			this);
	protected EditModelVisitor2 collaborationPartFactory = new CollaborationPartFactory(
			this);
	protected EditModelVisitor2 useCaseAssociationPartFactory = new UseCaseAssociationPartFactory(
			this);

	/**
	 * Connection lookups go through the use case association factory, with WireEditPart as its
	 * last resort.
	 */
	@Override
	protected EditModelVisitor2 getConnectionRegistry() {
		return useCaseAssociationPartFactory;
	}

	@Override
	protected EditModelVisitor2 getNodeRegistry() {
		return collaborationPartFactory;
	}

}
