/*
 * Sorts edit models for layout. When both arguments are activation edit models, the LayoutHelper
 * activation comparator decides the order; any other pair falls back to BaseComparator. The
 * constructors only pass their chain-link option up to that base.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;

/**
 * Orders activation edit models by their own comparator and leaves every other pair to the
 * BaseComparator ordering.
 */
public class ActivationEditModelSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance, built with ignoreOppositeChainLink set to true.
	 */
	public final static ActivationEditModelSorter INSTANCE = new ActivationEditModelSorter(
			true);

	public ActivationEditModelSorter() {
		super();
	}

	public ActivationEditModelSorter(boolean ignoreOppositeChainLink) {
		super(ignoreOppositeChainLink);
	}

	public ActivationEditModelSorter(BaseComparator oppositeChainLink) {
		super(oppositeChainLink);
	}

	public int compare(Object p1, Object p2) {
		if (p1 instanceof AbstractActivationEditModel
				&& p2 instanceof AbstractActivationEditModel) {
			// Mixed pairs, such as an activation model against another kind of model, never reach
			// this branch and are ordered by the base comparator.
			return LayoutHelper.ACTIVATION_COMPARATOR.compare(p1, p2);
		}
		return super.compare(p1, p2);
	}

	public String getValue() {
		return "mySorter";
	}

}
