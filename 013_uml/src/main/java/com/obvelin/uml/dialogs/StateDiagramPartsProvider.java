package com.obvelin.uml.dialogs;

public class StateDiagramPartsProvider extends AbstractWireEditPartFactory {
	protected EditModelVisitor2 statePartFactory = new StatePartFactory(this);

	protected EditModelVisitor2 transitionPartFactory = new TransitionPartFactory(
			this);

	/**
	 * Transitions and other connections go through the transition factory, and nodes through the
	 * state factory.
	 */
	@Override
	protected EditModelVisitor2 getConnectionRegistry() {
		return transitionPartFactory;
	}

	@Override
	protected EditModelVisitor2 getNodeRegistry() {
		return statePartFactory;
	}

}
