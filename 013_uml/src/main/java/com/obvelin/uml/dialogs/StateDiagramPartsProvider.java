/*
 * Builds the state diagram's node and transition factories, each bound to this provider, and hands
 * nodes to the first and connections to the second.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class StateDiagramPartsProvider extends AbstractWireEditPartFactory {
	protected EditModelDispatcher statePartFactory = new StatePartFactory(this);

	protected EditModelDispatcher transitionPartFactory = new TransitionPartFactory(
			this);

	@Override
	protected EditModelDispatcher getConnectionRegistry() {
		return transitionPartFactory;
	}

	@Override
	protected EditModelDispatcher getNodeRegistry() {
		return statePartFactory;
	}

}
