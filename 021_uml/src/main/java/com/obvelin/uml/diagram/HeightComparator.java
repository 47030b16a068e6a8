package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * a comparator that compares two editmodel's height.
 * 
 */
public class HeightComparator extends BaseComparator {

	private static final long serialVersionUID = 1L;

	/**
	 * TITLE.
	 */
	public static final String TITLE = Messages.getMessage(338);

	/**
	 * HEIGHT_ORDER.
	 */
	public static final HeightComparator HEIGHT_ORDER = new HeightComparator(
			true);

	/**
	 * <p>Constructor for HeightComparator.</p>
	 */
	public HeightComparator() {
		//Empty constructor.
	}

	/**
	 * <p>
	 * Constructor for HeightComparator.
	 * </p>
	 * 
	 * @param descending
	 *            a boolean.
	 */
	public HeightComparator(boolean descending) {
		super(descending);
	}

	/**
	 * Constructor for HeightComparator.
	 *
	 * @param next a {@link com.obvelin.uml.diagram.BaseComparator} object.
	 */
	public HeightComparator(BaseComparator next) {
		super(next);
	}

	/** {@inheritDoc} */
	public int compare(Object e1, Object e2) {
		// Heights are compared only when both arguments are graphical edit models. Equal heights
		// and other arguments defer to the chained comparison.
		if (e1 instanceof GraphicalEditModel
				&& e2 instanceof GraphicalEditModel) {
			GraphicalEditModel p1 = (GraphicalEditModel) e1;
			GraphicalEditModel p2 = (GraphicalEditModel) e2;
			int h1 = p1.getSize().height;
			int h2 = p2.getSize().height;
			if (h1 == h2) {
				return super.compare(e1, e2);
			}
			// Example: heights 30 and 50 give -20. Heights are subtracted directly, without
			// overflow handling.
			return h1 - h2;
		}
		return super.compare(e1, e2);
	}

	/**
	 * <p>
	 * getText.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object.
	 */
	public String getValue() {
		return TITLE;
	}
}
