/*
 * Orders graphical edit models by ascending width of getSize(). Equal widths, or an argument that
 * is not a GraphicalEditModel, fall back to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class GraphicalWidthSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final String NAME = Messages.getString(338);
	public static final GraphicalWidthSorter INSTANCE = new GraphicalWidthSorter(true);

	public GraphicalWidthSorter() {
	}

	public GraphicalWidthSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public GraphicalWidthSorter(BaseComparator comparer) {
		super(comparer);
	}

	@Override
	public int compare(Object e1, Object e2) {
		if (!(e1 instanceof GraphicalEditModel) || !(e2 instanceof GraphicalEditModel)) {
			return super.compare(e1, e2);
		}
		GraphicalEditModel p1 = (GraphicalEditModel) e1;
		GraphicalEditModel p2 = (GraphicalEditModel) e2;
		// Only width counts: widths 80 and 50 give 30, so the first model sorts later whatever the
		// heights.
		int width1 = p1.getSize().width;
		int width2 = p2.getSize().width;
		// Equal widths reach the base comparison instead of returning 0, so their order is left to
		// BaseComparator.
		if (width1 == width2) {
			return super.compare(e1, e2);
		}
		return width1 - width2;
	}

	@Override
	public String getValue() {
		return NAME;
	}
}
