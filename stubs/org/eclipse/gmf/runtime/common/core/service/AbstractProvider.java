/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.service.AbstractProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider that keeps the listeners to its changes.
 */
public abstract class AbstractProvider implements IProvider {

	private final List listeners = new ArrayList();

	public void addProviderChangeListener(IProviderChangeListener listener) {
		listeners.add(listener);
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		listeners.remove(listener);
	}
}
