/*
 * An import action whose candidates are the bundles required by the selected projects. It takes
 * the union over the inherited projectNames array and asks the dependency cache for each name's
 * required bundles.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.projectui.ProjectDependencyCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IWorkbenchPage;

public class SourceDependencyPluginsImportAction extends
		AbstractProjectSelectionHandler {
	public static final String ID = "SourceDependencyPluginsImportAction";

	public SourceDependencyPluginsImportAction(IWorkbenchPage part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(MessageBundle.getString(1523));
	}

	@Override
	protected Collection getCandidateNames() {
		// The set removes duplicates: a requiring {x, y} and b requiring {y, z} gives {x, y, z};
		// an empty projectNames gives an empty set.
		Set result = new HashSet();
		for (int i = 0; i < projectNames.length; i++) {
			String name = projectNames[i];
			result.addAll(ProjectDependencyCache.instance
					.getRequiredBundles(name));
		}
		return result;
	}
}
