/*
 * Agent for the project node and each configured root folder. It holds the NodeResolvers and
 * NodeCollectors added by the ProjectManager constructor and, when loading children, passes both
 * to ProjectManager.loadChildren.
 */
package org.obvelin.tools.modeling.project;

import java.util.ArrayList;
import java.util.Collection;

import org.obvelin.tools.modeling.explorer.Node;

import com.obvelin.uml.explorer.NodeCollector;

public class RootFolderAgent extends StaticNodeAgent {
	protected Collection entryResolvers = new ArrayList();
	protected Collection entryResources = new ArrayList();

	public RootFolderAgent(ProjectManager projectHolder, Node node) {
		super(projectHolder, node);
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected void loadChildren() {
		// Children are reset whenever nothing was loaded, including when the project is closed.
		if (!getProjectManager().loadChildren(getNode(), getEntryResolvers(), getEntryResources())) {
			resetChildren();
		}
	}

	public Collection getEntryResolvers() {
		return entryResolvers;
	}

	public void addEntryResolver(NodeResolver resolver) {
		entryResolvers.add(resolver);
	}

	public Collection getEntryResources() {
		return entryResources;
	}

	public void addEntryResource(NodeCollector resource) {
		entryResources.add(resource);
	}

}
