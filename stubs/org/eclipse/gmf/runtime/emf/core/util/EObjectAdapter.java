/*
 * Stand-in for org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapts to the model object it holds (and to the classes that object is an instance of).
 */
public class EObjectAdapter implements IAdaptable {

	private final Object realObject;

	public EObjectAdapter(EObject element) {
		this.realObject = element;
	}

	public Object getAdapter(Class adapter) {
		if (adapter != null && adapter.isInstance(realObject)) {
			return realObject;
		}
		return null;
	}

	public Object getRealObject() {
		return realObject;
	}
}
