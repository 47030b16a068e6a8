/*
 * Sorts enumeration literal edit models by ascending getValue(). It defers to BaseComparator's
 * compare when the values are equal or either argument is another type. getValue() of the sorter
 * itself returns NAME, read from Messages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

public class EnumerationLiteralSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final String NAME = Messages.getString(357);
	public static final EnumerationLiteralSorter INSTANCE = new EnumerationLiteralSorter(true);

	public EnumerationLiteralSorter() {
	}

	public EnumerationLiteralSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public EnumerationLiteralSorter(BaseComparator comparer) {
		super(comparer);
	}

	@Override
	public int compare(Object e1, Object e2) {
		if (e1 instanceof EnumerationLiteralEditModel && e2 instanceof EnumerationLiteralEditModel) {
			EnumerationLiteralEditModel elemA = (EnumerationLiteralEditModel) e1;
			EnumerationLiteralEditModel elemB = (EnumerationLiteralEditModel) e2;
			// Values 3 and 5 give -2, so the first literal sorts earlier; only a zero difference
			// falls through to the base comparison.
			int result = elemA.getValue() - elemB.getValue();
			if (result != 0) {
				return result;
			}
		}
		return super.compare(e1, e2);
	}

	@Override
	public String getValue() {
		return NAME;
	}

}
