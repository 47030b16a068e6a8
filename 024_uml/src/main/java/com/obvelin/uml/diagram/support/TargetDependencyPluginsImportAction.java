/*
 * An import action whose candidates are the bundles that depend on the selected projects. It takes
 * the union over the inherited projectNames array and asks the dependency cache for each name's
 * dependent bundles.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IWorkbenchPage;

public class TargetDependencyPluginsImportAction extends
		AbstractProjectSelectionHandler {
	public static final String ID = "TargetDependencyPluginsImportAction";

	public TargetDependencyPluginsImportAction(IWorkbenchPage part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(MessageBundle.getString(1524));
	}

	@Override
	protected Collection getCandidateNames() {
		// The set removes duplicates: a with dependents {x, y} and b with {y, z} gives {x, y, z};
		// an empty projectNames gives an empty set.
		Set result = new HashSet();
		for (int i = 0; i < projectNames.length; i++) {
			String name = projectNames[i];
			result.addAll(ProjectDependencyCache.instance
					.getDependentBundles(name));
		}
		return result;
	}

}
