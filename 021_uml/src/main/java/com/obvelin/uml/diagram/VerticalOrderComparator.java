package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Orders diagram elements by their location (y); elements with the same
 * location are passed on to the next comparator.
 */
public class VerticalOrderComparator extends BaseComparator {

	private static final long serialVersionUID = 1;

	/**
	 * Resolved once, when the class loads.
	 */
	public static final String DEFAULT_LABEL = Messages.getString(338);

	public static final VerticalOrderComparator INSTANCE = new VerticalOrderComparator(
			true);

	/**
	 * Constructor for VerticalOrderComparator.
	 */
	public VerticalOrderComparator() {
		super();
	}

	/**
	 * Constructor for VerticalOrderComparator.
	 */
	public VerticalOrderComparator(boolean keep) {
		super(keep);
	}

	/**
	 * Constructor for VerticalOrderComparator.
	 */
	public VerticalOrderComparator(BaseComparator rightLink) {
		super(rightLink);
	}

	public int compare(Object object1, Object object2) {
		if (object1 instanceof GraphicalEditModel
				&& object2 instanceof GraphicalEditModel) {
			GraphicalEditModel child = (GraphicalEditModel) object1;
			GraphicalEditModel nextChild = (GraphicalEditModel) object2;
			int y1 = child.getPosition().y;
			int y2 = nextChild.getPosition().y;
			// if y is equal, use the next test
			if (y1 == y2)
				return super.compare(object1, object2);
			// Smaller y sorts first. For example, y 10 against y 30 gives -20.
			return y1 - y2;
		}
		// Objects that are not edit models are left entirely to the chained comparator.
		return super.compare(object1, object2);
	}

	public String getValue() {
		return DEFAULT_LABEL;
	}
}
