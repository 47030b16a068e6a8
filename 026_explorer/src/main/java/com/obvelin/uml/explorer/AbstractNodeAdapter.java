package com.obvelin.uml.explorer;

import org.obvelin.tools.modeling.explorer.Node;

/**
 * Base for node agents built from a model descriptor and a node. It adds no members of its own.
 */
public abstract class AbstractNodeAdapter extends NodeAgent {

	public AbstractNodeAdapter(ModelDescriptor modelDescriptor, Node node) {
		super(modelDescriptor, node);
	}

}
