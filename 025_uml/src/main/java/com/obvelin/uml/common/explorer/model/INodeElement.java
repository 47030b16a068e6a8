package com.obvelin.uml.common.explorer.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * A node of a model explorer tree. The model managers choose how to expand a node by its element
 * type (1 for a node holding a model element).
 */
public interface INodeElement extends IAdaptable {

	INodeElement[] EMPTY_ARRAY = new INodeElement[0];

	IProject getProject();

	IResource getResource();

	int getElementType();
}
