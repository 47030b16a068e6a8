/*
 * Supplies the model navigator with three things: a sorter that puts UML package nodes first, a
 * resource context menu bound to this navigator, and one ProjectManager root for each open
 * workspace project.
 */
package org.obvelin.uml.modelexplorer.ui;

import com.obvelin.uml.explorer.AbstractModelNavigator;
import com.obvelin.uml.explorer.ModelActionGroup;
import com.obvelin.uml.explorer.ModelViewerSorter;
import com.obvelin.uml.explorer.ResourceContextMenuProvider;
import com.obvelin.uml.obf.UMLModelSorter;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.obvelin.tools.modeling.project.ProjectManager;
import org.obvelin.uml.modelexplorer.Activator;

public class UMLModelExplorer extends AbstractModelNavigator {
	public ModelViewerSorter createSorter(int sortPolicy) {
		return new UMLModelSorter(sortPolicy);
	}

	public ModelActionGroup createActionGroup() {
		return new ResourceContextMenuProvider(this);
	}

	public ProjectManager[] createRoots() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		Collection holders = new ArrayList();
		for (IProject project : projects) {
			// Closed or nonexistent projects are skipped, so their contents never appear as roots.
			if (project.isOpen() && project.exists()) {
				ProjectManager holder = new ProjectManager(project, null);
				holders.add(holder);
			}
		}
		// The typed array is sized to the number of kept projects. A workspace with no open
		// projects gives an empty array rather than null.
		return (ProjectManager[]) holders.toArray(new ProjectManager[holders
				.size()]);
	}

	public AbstractUIPlugin getPlugin() {
		return Activator.getDefault();
	}
}
