package org.obvelin.tools.modeling.project;

import org.obvelin.tools.modeling.explorer.Node;

/**
 * Agent of a leaf node that stands for a whole file, such as a diagram file: a fixed name and
 * image, and no children to load.
 */
public class TerminalAgent extends StaticNodeAgent {

	public TerminalAgent(ProjectManager projectHolder, Node node) {
		super(projectHolder, node);
	}

}
