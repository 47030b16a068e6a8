/*
 * Project model node that also acts as a namespace; it adds nothing beyond passing its bridge,
 * project, parent and wrapped element to ProjectModelElement.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.INamespace;
import com.obvelin.uml.common.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;

public class NamespaceElement extends ProjectModelElement implements INamespace {

	public NamespaceElement(IBridge bridge, IProject project,
			INodeElement parent, Object element) {
		super(bridge, project, parent, element);
	}
}
