/*
 * Orders graphical edit models by ascending height of getSize(). Equal heights, or an argument
 * that is not a GraphicalEditModel, fall back to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalHeightSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final String NAME = Messages.getString(338);
	public static final GraphicalHeightSorter INSTANCE = new GraphicalHeightSorter(true);

	public GraphicalHeightSorter() {
	}

	public GraphicalHeightSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public GraphicalHeightSorter(BaseComparator comparer) {
		super(comparer);
	}

	@Override
	public int compare(Object e1, Object e2) {
		if (!(e1 instanceof GraphicalEditModel) || !(e2 instanceof GraphicalEditModel)) {
			return super.compare(e1, e2);
		}
		GraphicalEditModel p1 = (GraphicalEditModel) e1;
		GraphicalEditModel p2 = (GraphicalEditModel) e2;
		// Only height counts: heights 40 and 60 give -20, so the first model sorts earlier
		// whatever the widths.
		int height1 = p1.getSize().height;
		int height2 = p2.getSize().height;
		// Equal heights reach the base comparison instead of returning 0, so their order is left
		// to BaseComparator.
		if (height1 == height2) {
			return super.compare(e1, e2);
		}
		return height1 - height2;
	}

	@Override
	public String getValue() {
		return NAME;
	}

}
