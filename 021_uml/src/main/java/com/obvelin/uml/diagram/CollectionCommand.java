/*
 * Command class that only forwards both constructors to CollectionCommandBase and adds no behavior
 * of its own.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class CollectionCommand extends CollectionCommandBase {

	public CollectionCommand() {
		super();
	}

	public CollectionCommand(Collection weavableModels, BaseComparator chain) {
		super(weavableModels, chain);
	}
}
