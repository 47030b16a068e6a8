package com.obvelin.uml.diagram;

/**
 * An element that accepts a PositionUpdater.
 */
public interface DiagramElement {
	/**
	 * Each implementation decides how the given PositionUpdater is applied to it.
	 */
	void visit(PositionUpdater dispatcher);
}
