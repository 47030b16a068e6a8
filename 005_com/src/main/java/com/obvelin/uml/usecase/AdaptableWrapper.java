package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.PlatformObject;

/**
 * An element of the use case navigator tree, wrapping the object it is shown under. Adapters come
 * from the platform's adapter manager, where the subclasses register theirs.
 */
public abstract class AdaptableWrapper extends PlatformObject {

	private Object parent;

	protected AdaptableWrapper(Object parent) {
		this.parent = parent;
	}

	public Object getParent() {
		return parent;
	}
}
