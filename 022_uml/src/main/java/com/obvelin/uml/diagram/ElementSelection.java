/*
 * A SortSettings with no behavior of its own; both constructors pass straight to the superclass.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class ElementSelection extends SortSettings {
	public ElementSelection() {
		super();
	}

	public ElementSelection(Collection initialSelection, BaseComparator comparator) {
		super(initialSelection, comparator);
	}
}
