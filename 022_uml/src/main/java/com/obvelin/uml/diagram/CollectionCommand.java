/*
 * A SortSettings subclass whose two constructors pass straight to the superclass.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class CollectionCommand extends SortSettings {
	public CollectionCommand() {
		super();
	}

	public CollectionCommand(Collection children, BaseComparator sourceCell) {
		super(children, sourceCell);
	}
}
