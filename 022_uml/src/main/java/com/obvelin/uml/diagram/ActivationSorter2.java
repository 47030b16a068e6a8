package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;

/**
 * Comparator that orders activation edit models with the layout helper's order
 * and leaves all other elements to the base comparator.
 */
public class ActivationSorter2 extends BaseComparator {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The Constant INSTANCE. */
	public static final ActivationSorter2 INSTANCE = new ActivationSorter2(true);

	public ActivationSorter2() {
	}

	public ActivationSorter2(boolean isEnable) {
		super(isEnable);
	}

	public ActivationSorter2(BaseComparator delegate) {
		super(delegate);
	}

	@Override
	public int compare(Object e1, Object e2) {
		// Only a pair of two activations uses the layout order; a mixed pair falls back to the
		// base comparator.
		if (e1 instanceof AbstractActivationEditModel && e2 instanceof AbstractActivationEditModel) {
			return LayoutHelper.locationTopOrder.compare(e1, e2);
		}
		return super.compare(e1, e2);
	}

	@Override
	public String getValue() {
		// Every instance reports the same fixed identifier.
		return "mySorter";
	}

}
