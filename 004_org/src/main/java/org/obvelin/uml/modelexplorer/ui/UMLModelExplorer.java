package org.obvelin.uml.modelexplorer.ui;

import com.obvelin.uml.obf.UMLModelSorter;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.obvelin.tools.modeling.project.ProjectManager;
import org.obvelin.tools.modeling.ui.ModelNavigator;
import org.obvelin.tools.modeling.ui.ModelSorter;
import org.obvelin.tools.modeling.ui.actions.MainActionGroup;
import org.obvelin.tools.modeling.ui.actions.ModelNavigatorActionGroup;
import org.obvelin.uml.modelexplorer.Activator;

public class UMLModelExplorer extends ModelNavigator {
	/**
	 * The sorter puts UML packages ahead of other tree elements.
	 */
	public ModelSorter createSorter(int sortPolicy) {
		return new UMLModelSorter(sortPolicy);
	}

	public ModelNavigatorActionGroup createActionGroup() {
		return new MainActionGroup(this);
	}

	public ProjectManager[] doCreateProjectHolders() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		Collection holders = new ArrayList();
		for (IProject project : projects) {
			// Closed or nonexistent projects are skipped and get no holder.
			if (project.isOpen() && project.exists()) {
				ProjectManager holder = new ProjectManager(project, null);
				holders.add(holder);
			}
		}
		// With no open projects the result is an empty array, never null.
		return (ProjectManager[]) holders.toArray(new ProjectManager[holders
				.size()]);
	}

	public AbstractUIPlugin getPlugin() {
		return Activator.getDefault();
	}
}
