/*
 * Orders graphical edit models by width, narrowest first, and falls back to BaseComparator's
 * compare for equal widths or other objects. getValue returns a message text fetched once when the
 * class loads.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class WidthComparator extends BaseComparator {

	private static final long serialVersionUID = 1L;

	public static final String label = Messages.getMessage(338);

	public static final WidthComparator INSTANCE = new WidthComparator(true);

	public WidthComparator() {
	}

	public WidthComparator(BaseComparator next) {
		super(next);
	}

	public WidthComparator(boolean primary) {
		super(primary);
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (o1 instanceof GraphicalEditModel && o2 instanceof GraphicalEditModel) {
			GraphicalEditModel gem1 = (GraphicalEditModel) o1;
			GraphicalEditModel gem2 = (GraphicalEditModel) o2;
			int w1 = gem1.getSize().width;
			int w2 = gem2.getSize().width;
			if (w1 == w2)
				return super.compare(o1, o2);
			// The difference gives the order; for example widths 40 and 100 give -60, so the first
			// model sorts before the second.
			return w1 - w2;
		}
		return super.compare(o1, o2);
	}

	@Override
	public String getValue() {
		return label;
	}
}
