/*
 * Classifier palette for one project: populate adds the open, create and edit entries, then
 * entries 3 and 4, in that order.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;

public class ProjectClassifierPalette extends ClassifierPaletteBase {

	private final IProject project;

	public ProjectClassifierPalette(IProject project) {
		this.project = project;
	}

	@Override
	protected void populate() {
		entries.add(createOpenEntry());
		entries.add(createCreateEntry());
		entries.add(createEditEntry());
		entries.add(createEntry3());
		entries.add(createEntry4());
		// Entry 5 is added only when NatureUtils.isJdkTargetD accepts the project.
		if (NatureUtils.isJdkTargetD(project))
			entries.add(createEntry5());
	}

	protected EditPartAction createEditEntry() {
		return new EditClassifierEntry(this);
	}
}
