package com.obvelin.uml.dialogs;

import java.util.Map;

/**
 * Content of the cycle explorer in its usual mode: the cycles of each project and their elements.
 */
public class GroupContentProvider extends CycleTreeContentProvider {

	public GroupContentProvider(Map treeExpandedByObject) {
		super(treeExpandedByObject);
	}

	/**
	 * Starts the usual mode afresh when the view switches back to it: no cycle counts as opened.
	 */
	public void initPreferences() {
		treeExpandedByObject.clear();
	}
}
