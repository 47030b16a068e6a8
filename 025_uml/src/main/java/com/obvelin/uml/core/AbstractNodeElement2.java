/*
 * Node element that adds a changeable parent link and an arbitrary model object to
 * AbstractNodeElement, passing the bridge and project to the superclass. Equality builds on the
 * inherited test and also requires an equal model.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.common.explorer.model.ISubNodeElement;

import org.eclipse.core.resources.IProject;

/**
 * An abstract node element that supports parent node.
 *
 */
public abstract class AbstractNodeElement2 extends AbstractNodeElement implements ISubNodeElement {
	private INodeElement parent;
	private Object model;
	
	public AbstractNodeElement2(IBridge bridge, IProject project, INodeElement parent, Object model) {
		super(bridge, project);
		this.parent = parent;
		this.model = model;
	}
	
	
	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public INodeElement getParent() {
		return parent;
	}

	public void setParent(INodeElement parent) {
		this.parent = parent;
	}

	/**
	 * Both the inherited check and the model must agree; two null models count as equal, and a
	 * null model never equals a non-null one.
	 */
	public boolean equals(Object obj) {
		if(!super.equals(obj)) return false;
		if(!(obj instanceof AbstractNodeElement2)) return false;
		Object objModel = ((AbstractNodeElement2) obj).getModel();
		if(model == null && objModel == null) return true;
		if(model != null && model.equals(objModel)) return true;
		return false;
	}
}
