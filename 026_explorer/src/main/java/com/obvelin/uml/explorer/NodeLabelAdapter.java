/*
 * Answers a node's name, kind, image and model object by looking each one up in the provider under
 * the node's URI.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

public class NodeLabelAdapter extends AbstractNodeAdapter {

	public NodeLabelAdapter(ModelDescriptor modelDescriptor, Node node) {
		super(modelDescriptor, node);
	}

	public String getName() {
		return getProvider().getName(getNode().getUri());
	}

	public String getKind() {
		return getProvider().getKind(getNode().getUri());
	}

	public Image getImage() {
		return getProvider().getImage(getNode().getUri());
	}

	protected void update() {
		// load only when the node cannot be resolved
		if (!getProvider().resolve(getNode()))
			load();
	}

	/**
	 * Calling getChildren here also refreshes the node's agent when it has one.
	 */
	public boolean hasChildren() {
		return !getNode().getChildren().isEmpty();
	}

	/**
	 * Example: the kind "Class" and the name "Order" give "Class Order". A null part is printed as
	 * "null".
	 */
	public String getLabel() {
		return getKind() + " " + getName();
	}

	public EObject getEObject() {
		return getProvider().getEObject(getNode().getUri());
	}

	public boolean isResolved() {
		return getEObject() != null;
	}
}
