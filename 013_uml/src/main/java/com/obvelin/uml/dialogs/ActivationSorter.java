/*
 * Orders activation edit models: top-level activations come before sub-activations, and within one
 * nest shallower sub-activations come before deeper ones. Any pair that is not two
 * AbstractActivationEditModel objects goes to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

public class ActivationSorter extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final ActivationSorter INSTANCE = new ActivationSorter(true);

	public ActivationSorter() {
	}

	public ActivationSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public ActivationSorter(BaseComparator comparer) {
		super(comparer);
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (!(o1 instanceof AbstractActivationEditModel) || !(o2 instanceof AbstractActivationEditModel)) {
			return super.compare(o1, o2);
		}
		boolean o1Activation = (o1 instanceof ActivationEditModel);
		boolean o2Activation = (o2 instanceof ActivationEditModel);
		if (o1Activation && o2Activation) {
			return 0;
		}
		if (!o1Activation && !o2Activation) {
			// Each loop climbs getParent() while the node is a SubActivationEditModel, counting
			// steps and leaving parentN at the outermost sub-activation. For example, S2 under S1
			// under an activation gives depth 2 and parent S1, and S1 gives depth 1 and parent S1,
			// so S2 sorts after S1.
			SubActivationEditModel parent1 = null, parent2 = null;
			int deep1 = 0, deep2 = 0;
			while (true) {
				if (o1 instanceof SubActivationEditModel) {
					parent1 = (SubActivationEditModel) o1;
					o1 = parent1.getParent();
					deep1++;
				} else {
					break;
				}
			}
			while (true) {
				if (o2 instanceof SubActivationEditModel) {
					parent2 = (SubActivationEditModel) o2;
					o2 = parent2.getParent();
					deep2++;
				} else {
					break;
				}
			}

			// Sub-activations under different outermost nests compare as equal. So do two models
			// of neither kind, which keep null parents and depth 0.
			if (parent1 != parent2) {
				return 0;
			}
			if (deep1 == deep2) {
				return 0;
			}
			return deep1 > deep2 ? 1 : -1;
		}
		// In a mixed pair the ActivationEditModel sorts first.
		return o1Activation ? -1 : 1;
	}

	@Override
	public String getValue() {
		return "mySorter";
	}
}
