package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

/**
 * Edit part factory that looks up node and wire edit parts in its two
 * registries.
 * 
 */
public class WireEditPartFactory extends AbstractWireEditPartFactory {

	/**
	 * Both registries are created per factory instance and are given this factory.
	 */
	protected EditModelDispatcher nodeRegistry = new ActivityPartFactory(this);
	protected EditModelDispatcher connectionRegistry = new ActivityEdgeFactory(this);

	protected EditModelDispatcher getConnectionRegistry() {
		return this.connectionRegistry;
	}

	protected EditModelDispatcher getNodeRegistry() {
		return this.nodeRegistry;
	}

}
