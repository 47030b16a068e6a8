/*
 * Sorts edit models by child count, largest first: with 5 and 3 children, 3 - 5 = -2 puts the
 * first ahead. Equal counts fall back to the difference of the hash codes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Comparator;

public class ChildCountComparator implements Comparator {
	final FrameHelper helper;

	public ChildCountComparator(FrameHelper helper) {
		this.helper = helper;
	}

	public int compare(Object object1, Object object2) {
		int result = ((GraphicalEditModel) object2).getChildren().size()
				- ((GraphicalEditModel) object1).getChildren().size();
		if (result == 0) {
			result = object2.hashCode() - object1.hashCode();
		}
		return result;
	}

}
