/*
 * Orders activation edit models for a sequence diagram and hands every other pair of objects to
 * the base comparator; DEFAULT_INSTANCE is built with direction true.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

/**
 * The activation sorter.
 * 
 */
public class ActivationSorter extends BaseComparator {

	private static final long serialVersionUID = 1L;
	public static final ActivationSorter DEFAULT_INSTANCE = new ActivationSorter(
			true);

	/**
	 * Constructor for ActivationSorter.
	 */
	public ActivationSorter() {
		super();
	}

	/**
	 * Constructor for ActivationSorter.
	 * 
	 * @param direction
	 *            a direction
	 */
	public ActivationSorter(boolean direction) {
		super(direction);
	}

	/**
	 * Constructor for ActivationSorter.
	 * 
	 * @param v
	 *            a sorter
	 */
	public ActivationSorter(BaseComparator v) {
		super(v);
	}

	/**
	 * Top-level activations rank before sub-activations and tie with each other. Two
	 * sub-activations are ordered by nesting depth only when they share the same outermost
	 * sub-activation; otherwise they tie.
	 */
	public int compare(Object e1, Object e2) {
		if (e1 instanceof AbstractActivationEditModel
				&& e2 instanceof AbstractActivationEditModel) {
			boolean top1 = e1 instanceof ActivationEditModel;
			boolean top2 = e2 instanceof ActivationEditModel;
			if (top1 && top2) {
				return 0;
			} else if (!top1 && !top2) {
				SubActivationEditModel p1 = null;
				SubActivationEditModel p2 = null;
				int level1 = 0;
				int level2 = 0;
				// Walks up the parents: the level counts the nesting steps, and p ends as the
				// outermost SubActivationEditModel of the chain, so a sub-activation inside
				// another sub-activation gives level 2.
				while (e1 instanceof SubActivationEditModel) {
					p1 = (SubActivationEditModel) e1;
					level1++;
					e1 = p1.getParent();
				}
				while (e2 instanceof SubActivationEditModel) {
					p2 = (SubActivationEditModel) e2;
					level2++;
					e2 = p2.getParent();
				}
				if (p1 != p2) {
					return 0;
				} else if (level1 == level2) {
					return 0;
				} else {
					// The deeper one sorts later: levels 2 and 1 under the same outer
					// sub-activation return 1.
					return level1 > level2 ? 1 : -1;
				}
			} else {
				return top1 ? -1 : 1;
			}
		} else {
			return super.compare(e1, e2);
		}
	}

	/**
	 * @see com.obvelin.uml.diagram.BaseComparator#getValue()
	 */
	public String getValue() {
		return "mySorter"; //$NON-NLS-1$
	}

}
