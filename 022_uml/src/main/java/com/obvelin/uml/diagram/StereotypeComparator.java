/*
 * Comparator that orders graphical edit models by display name, using case-sensitive
 * String.compareTo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Compares 2 model elements.
 */
public class StereotypeComparator extends BaseComparator {

	public static final StereotypeComparator INSTANCE = new StereotypeComparator();

	private static final long serialVersionUID7 = 1L;

	@Override
	public int compare(Object c1, Object c2) {
		// Both arguments must be graphical edit models with non-null display names; otherwise the
		// cast or the comparison throws.
		GraphicalEditModel gs1 = (GraphicalEditModel) c1;
		GraphicalEditModel gs2 = (GraphicalEditModel) c2;
		return gs1.getDisplayName().compareTo(
				gs2.getDisplayName());
	}

	@Override
	public String getValue() {
		return "Stereotype sorter";
	}
}
