/*
 * Orders graphical edit models by ascending area of getSize(). It uses BaseComparator's compare
 * when the areas tie or either argument is not a GraphicalEditModel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalAreaSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final String NAME = Messages.getString(338);
	public static final GraphicalAreaSorter INSTANCE = new GraphicalAreaSorter(true);

	public GraphicalAreaSorter() {
	}

	public GraphicalAreaSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public GraphicalAreaSorter(BaseComparator comparer) {
		super(comparer);
	}

	@Override
	public int compare(Object e1, Object e2) {
		if (!(e1 instanceof GraphicalEditModel) || !(e2 instanceof GraphicalEditModel)) {
			return super.compare(e1, e2);
		}
		GraphicalEditModel p1 = (GraphicalEditModel) e1;
		GraphicalEditModel p2 = (GraphicalEditModel) e2;
		// The area is read from the current size on every call, so resizing a model changes where
		// it sorts.
		int area1 = p1.getSize().getArea();
		int area2 = p2.getSize().getArea();
		if (area1 == area2) {
			return super.compare(e1, e2);
		}
		// Areas 200 and 150 return 50, placing the first model after the second.
		return area1 - area2;
	}

	@Override
	public String getValue() {
		return NAME;
	}

}
