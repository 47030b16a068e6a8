/*
 * Declares Node as its only adapter type, while getAdapter returns null for every object and
 * requested type.
 */
package com.obvelin.uml.explorer;

import org.eclipse.core.runtime.IAdapterFactory;
import org.obvelin.tools.modeling.explorer.Node;

/**
 * Node adapter factory implementations.
 * 
 */

public class NodeAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] {Node.class};
	}
}
