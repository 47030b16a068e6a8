package com.obvelin.uml.common.explorer.model;

/**
 * A node below another node, standing for a model object.
 */
public interface ISubNodeElement extends INodeElement {

	Object getModel();

	INodeElement getParent();
}
