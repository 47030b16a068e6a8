package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;

import java.util.Comparator;

/**
 * Orders activations by the y of their location, top first.
 */
class ActivationYComparator implements Comparator {
	/**
	 * The first element is less than the second element if it appear in a
	 * diagram above the latter.
	 */
	public int compare(Object a, Object b) {
		AbstractActivationEditModel lhs = (AbstractActivationEditModel) a;
		AbstractActivationEditModel rhs = (AbstractActivationEditModel) b;
		int lhsY = lhs.getLocation().y;
		int rhsY = rhs.getLocation().y;
		// Comparing instead of subtracting avoids int overflow. Equal y gives 0, so the stable
		// Collections.sort keeps the original child order.
		if (lhsY == rhsY) {
			return 0;
		}
		return lhsY < rhsY ? -1 : 1;
	}
}
