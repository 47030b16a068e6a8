package com.obvelin.uml.diagram;

import java.util.Collection;

/**
 * A SortSettings subclass that adds only constructors passing through to the superclass.
 */
public class ElementCollectionCommand extends SortSettings {
	/**
	 * Constructor
	 * 
	 * @param elem
	 *            the collection of elements
	 * @param sortSettings
	 *            the chain link
	 */
	public ElementCollectionCommand(Collection elem, BaseComparator sortSettings) {
		super(elem, sortSettings);
	}

	/**
	 * Constructor
	 */
	public ElementCollectionCommand() {
		super();
	}
}
