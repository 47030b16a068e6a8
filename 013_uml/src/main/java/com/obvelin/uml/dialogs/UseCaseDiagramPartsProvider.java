package com.obvelin.uml.dialogs;

public class UseCaseDiagramPartsProvider extends AbstractWireEditPartFactory {

	protected EditModelVisitor2 useCasePartFactory = new UseCasePartFactory(
			this);
	protected EditModelVisitor2 useCaseRelationPartFactory = new UseCaseRelationPartFactory(
			this);

	/**
	 * Relations go through the relation factory, and nodes through the use case factory.
	 */
	@Override
	protected EditModelVisitor2 getConnectionRegistry() {
		return useCaseRelationPartFactory;
	}

	@Override
	protected EditModelVisitor2 getNodeRegistry() {
		return useCasePartFactory;
	}

}
