/*
 * Tree content provider for the cycle change dialog with filtering switched off; a group with no
 * inherited children falls back to the dialog's compilation units for its entries.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.core.resources.IProject;

class GroupContentProvider2 extends BaseTreeContentProvider {
	final CycleChangeDialog owner;

	GroupContentProvider2(CycleChangeDialog owner, IProject project) {
		super(project);
		this.owner = owner;
	}

	protected boolean isFilterEnabled() {
		return false;
	}

	@Override
	protected Object[] getChildrenForGroup(Group root) {
		Object[] results = super.getChildrenForGroup(root);
		if (results.length == 0) {
			return owner.collectCycleEntries(root);
		}
		return results;
	}
}
