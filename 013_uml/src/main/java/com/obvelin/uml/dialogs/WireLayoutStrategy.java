package com.obvelin.uml.dialogs;

/**
 * Layout strategy for wire end models.
 *
 */
public interface WireLayoutStrategy {

	/**
	 * @param part ModelEditPart
	 */
	void routeWires(final ModelEditPart part, boolean reducedSpacing);

	/**
	 * @param context the layout context
	 */
	void layoutWireEnds(WireLayoutContext context);

	/**
	 * @param context the layout context
	 * @return whether the context can be laid out
	 */
	boolean canLayout(WireLayoutContext context);
}
