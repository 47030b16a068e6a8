/*
 * Action that offers, for the selected project nodes, the bundles that depend on them according to
 * ProjectDependencyCache. The selected names come from ProjectSelectionAction.updateFromSelection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IWorkbenchPage;

public class TargetDependencyPluginsImportAction extends ProjectSelectionAction {

	public static final String ACTION_ID = "TargetDependencyPluginsImportAction"; //$NON-NLS-1$

	public TargetDependencyPluginsImportAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	public void init() {
		super.init();
		setId(ACTION_ID);
		setText(MessageBundle.getString(1524));
	}

	@Override
	public Collection getCandidates() {
		Set classes = new HashSet();
		// Reads projectNames, so it depends on updateFromSelection having filled the array.
		for (int i = 0; i < projectNames.length; i++) {
			String project = projectNames[i];
			// The set merges the results, so a bundle that depends on several selected projects
			// appears once.
			classes.addAll(ProjectDependencyCache.instance
					.getDependentBundles(project));
		}
		return classes;
	}

}
