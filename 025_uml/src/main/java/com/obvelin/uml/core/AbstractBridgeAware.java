/*
 * Holds the IBridge passed to the constructor, reachable through the public field and getBridge.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;

public abstract class AbstractBridgeAware {
	public IBridge bridge;

	public AbstractBridgeAware(IBridge bridge) {
		super();
		this.bridge = bridge;
	}

	/**
	 * @return the bridge
	 */
	public IBridge getBridge() {
		return bridge;
	}

}
