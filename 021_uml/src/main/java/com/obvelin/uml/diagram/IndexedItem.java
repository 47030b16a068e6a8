/*
 * Container figure built only from an orientation passed to its parent.
 */
package com.obvelin.uml.diagram;

public class IndexedItem extends ContainerFigure {

	public IndexedItem(int defaultOrientation) {
		super(defaultOrientation);
	}
}
