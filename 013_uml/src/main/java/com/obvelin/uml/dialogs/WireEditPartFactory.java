package com.obvelin.uml.dialogs;

/**
 * Edit part factory that looks up node and wire edit parts in its two
 * registries.
 * 
 */
public class WireEditPartFactory extends AbstractWireEditPartFactory {

	/**
	 * Both registries are created per factory instance and are given this factory.
	 */
	protected EditPartRegistry nodeRegistry = new ActivityPartFactory(this);
	protected EditPartRegistry connectionRegistry = new ActivityEdgeFactory(this);

	protected EditPartRegistry getConnectionRegistry() {
		return this.connectionRegistry;
	}

	protected EditPartRegistry getNodeRegistry() {
		return this.nodeRegistry;
	}

}
