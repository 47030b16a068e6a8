/*
 * Orders graphical edit models by name with String.compareTo, which is case-sensitive and compares
 * UTF-16 code units, so "Zeta" sorts before "alpha". Equal names go to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalNameSorter extends BaseComparator {
	static final long serialVersionUID = 1L;
	public static final GraphicalNameSorter INSTANCE = new GraphicalNameSorter(true);
	public static final String NAME = Messages.getString(252);

	public GraphicalNameSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public GraphicalNameSorter() {
	}

	@Override
	public int compare(Object e1, Object e2) {
		// Both arguments must be GraphicalEditModel with a non-null name; there is no type check,
		// so the cast or equals would throw.
		GraphicalEditModel p1 = (GraphicalEditModel) e1;
		GraphicalEditModel p2 = (GraphicalEditModel) e2;

		if (p1.getName().equals(p2.getName())) {
			return super.compare(e1, e2);
		}
		return p1.getName().compareTo(p2.getName());
	}

	@Override
	public String getValue() {
		return NAME;
	}
}
