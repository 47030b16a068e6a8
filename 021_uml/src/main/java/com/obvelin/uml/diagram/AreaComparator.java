package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * A comparator that orders graphical edit models by the area of their bounds.
 * The chain link is used as a fall-back if the areas are equal or the objects
 * are not graphical edit models.
 */
public class AreaComparator extends BaseComparator {

	private static final long serialVersionUID = 1L;
	public static final String ID = Messages.getString(338);

	/**
	 * Shared instance built in ensureTyMAtch mode.
	 */
	public static final AreaComparator DEFAULT_INSTANCE = new AreaComparator(true);

	/**
	 * Construct a new <code>AreaComparator</code>.
	 */
	public AreaComparator() {
	}

	/**
	 * Construct a new <code>AreaComparator</code> in ensureTyMAtch-mode or not.
	 */
	public AreaComparator(boolean ensureTyMAtch) {
		super(ensureTyMAtch);
	}

	/**
	 * Constructs a new <code>AreaComparator</code> with the specified delegate.
	 */
	public AreaComparator(BaseComparator delegate) {
		super(delegate);
	}

	/**
	 * Compares the specified objects by the area of their bounds, smaller areas
	 * first. If the areas are equal or the objects are not graphical edit
	 * models, the chain link decides.
	 * 
	 * @see Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		if (o1 instanceof GraphicalEditModel && o2 instanceof GraphicalEditModel) {
			GraphicalEditModel e1 = (GraphicalEditModel) o1;
			GraphicalEditModel e2 = (GraphicalEditModel) o2;
			int area1 = e1.getBounds().getArea();
			int area2 = e2.getBounds().getArea();
			// Equal areas are left to the chain link, so ties are ordered by the delegate.
			if (area1 == area2)
				return super.compare(o1, o2);
			// Smaller areas sort first. For example, 50x20 against 100x100 gives 1000 - 10000 =
			// -9000.
			return area1 - area2;
		}
		// Mixed pairs, or pairs that are not graphical edit models, are decided by the chain link.
		return super.compare(o1, o2);
	}

	/**
	 * Returns the ID of this comparator.
	 * 
	 * @return Returns the ID of this comparator.
	 */
	public String getValue() {
		return ID;
	}
}
