/*
 * A model explorer whose top-level nodes are the open workspace projects and whose menus come from
 * EMFMainActionGroup.
 */
package com.obvelin.eemf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ActionGroup;
import com.obvelin.uml.diagram.ExplorerNode;
import com.obvelin.uml.diagram.ModelExplorerBase;
import com.obvelin.uml.diagram.ProjectNode;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class EMFModelExplorer extends ModelExplorerBase {

	protected ExplorerNode createNode(int height) {
		return new ExplorerNode(height);
	}

	public ActionGroup createActionGroup() {
		// The explorer passes itself as the action context, so the action group reads this view's
		// selection.
		return new EMFMainActionGroup(this);
	}

	protected ProjectNode[] getOpenProjectNodes() {
		// Every workspace project is checked, and only those that are open and exist become nodes.
		// An empty workspace or one with all projects closed yields an empty array.
		IProject[] all = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		Collection openNodes = new ArrayList();
		for (IProject project : all) {
			if (project.isOpen() && project.exists()) {
				openNodes.add(new ProjectNode(project, null));
			}
		}
		return (ProjectNode[]) openNodes.toArray(new ProjectNode[openNodes.size()]);
	}
	

	@Override
	public AbstractUIPlugin getPlugin() {
		return UMLPlugin.getDefault();
	}
}
