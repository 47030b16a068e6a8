/*
 * Adds no behaviour: both constructors just pass their arguments on to CollectionCommandBase.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class CollectionCommand2 extends CollectionCommandBase {

	public CollectionCommand2() {
		super();
	}

	public CollectionCommand2(Collection collection, BaseComparator link) {
		super(collection, link);
	}
}
