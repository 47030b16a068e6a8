/*
 * Orders graphical edit models top to bottom by the y of getLocation2. It defers to the
 * BaseComparator chain on equal y or when either object is another type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ElementOrderComparator extends BaseComparator {
	private static final long serialVersionUID2 = 1L;
	public final static String DISPLAY_NAME = Messages.getMessage(338);
	/**
	 * Shared instance built with the boolean constructor argument true.
	 */
	public final static ElementOrderComparator ORDER_BY_Y = new ElementOrderComparator(true);
	public ElementOrderComparator() {
	}

	
	public ElementOrderComparator(boolean value) {
		super(value);
	}


	public ElementOrderComparator(BaseComparator next) {
		super(next);
	}

	@Override
	public int compare(Object o1, Object o2) {
		if(o1 instanceof GraphicalEditModel &&
			o2 instanceof GraphicalEditModel) {
			GraphicalEditModel elem1=(GraphicalEditModel)o1;
			GraphicalEditModel elem2=(GraphicalEditModel)o2;
			int v1 = elem1.getLocation2().y;
			int v2 = elem2.getLocation2().y;
			if (v1==v2) {
				return super.compare(o1, o2);
			}
			// Example: y values 30 and 10 give 20, which is positive, so the first model sorts
			// after the second.
			return v1-v2;
		}
		return super.compare(o1, o2);
	}

	@Override
	public String getValue() {
		return DISPLAY_NAME;
	}


}
