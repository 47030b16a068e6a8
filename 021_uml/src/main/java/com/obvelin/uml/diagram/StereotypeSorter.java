/*
 * Orders graphical edit models by stereotype name, in String.compareTo order, through a shared
 * INSTANCE. Both arguments must be GraphicalEditModels, and the first must have a non-null
 * stereotype name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class StereotypeSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	
	public static final StereotypeSorter INSTANCE = new StereotypeSorter();
	
	public int compare(Object o1, Object o2) {
		GraphicalEditModel m1 = (GraphicalEditModel)o1;
		GraphicalEditModel m2 = (GraphicalEditModel)o2;
		return m1.getStereotypeName().compareTo(m2.getStereotypeName());
	}

	public String getValue() {
		return "Stereotype sorter";
	}
	
}
