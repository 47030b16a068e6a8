/*
 * Subclasses CollectionCommandBase, adding only constructors that pass the source collection and
 * comparator straight through.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class ObjectCollection extends CollectionCommandBase {

	public ObjectCollection() {
		super();
	}

	public ObjectCollection(Collection source, BaseComparator chainLink) {
		super(source, chainLink);
	}

}
