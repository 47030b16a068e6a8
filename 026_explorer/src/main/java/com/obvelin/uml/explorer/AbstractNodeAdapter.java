package com.obvelin.uml.explorer;

import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.NodeAgent;
import org.obvelin.tools.modeling.project.ProjectManager;

/**
 * Base for node agents built from a project manager and a node. It adds no members of its own.
 */
public abstract class AbstractNodeAdapter extends NodeAgent {

	public AbstractNodeAdapter(ProjectManager projectManager, Node node) {
		super(projectManager, node);
	}

}
