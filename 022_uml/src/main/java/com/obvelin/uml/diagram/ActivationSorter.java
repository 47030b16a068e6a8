/*
 * Orders activation edit models: plain ActivationEditModel instances come before other activation
 * models, and sub-activations whose end chains reach the same last sub-activation are ordered by
 * chain length, shorter first; objects that are not activation models use the superclass ordering.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

public class ActivationSorter extends BaseComparator {
	private static final long VERSION = 1L;
	public final static ActivationSorter INSTANCE = new ActivationSorter(true);

	public ActivationSorter() {
	}
	
	/**
	 * @param ascending
	 */
	public ActivationSorter(boolean ascending) {
		super(ascending);
	}

	/**
	 * @param comparator
	 */
	public ActivationSorter(BaseComparator comparator) {
		super(comparator);
	}

	@Override
	public int compare(Object element1, Object element2) {
		if (!(element1 instanceof AbstractActivationEditModel) || !(element2 instanceof AbstractActivationEditModel)) {
			return super.compare(element1, element2);
		}
		boolean isActivation1 = element1 instanceof ActivationEditModel;
		boolean isActivation2 = element2 instanceof ActivationEditModel;
		if (isActivation1 && isActivation2) {
			return 0;
		}
		if (!isActivation1 && !isActivation2) {
			int p = 0;
			int q = 0;
			SubActivationEditModel subActivation1=null;
			SubActivationEditModel subActivation2=null;
			// Follows getEndActivation while the element is a SubActivationEditModel, counting
			// steps and keeping the last sub-activation reached; if X's end is a plain activation
			// and Y's end is X, Y scores 2 and X 1, both ending at X, so X sorts first.
			while(element1 instanceof SubActivationEditModel){
				++p;
				subActivation1=(SubActivationEditModel)element1;
				element1=subActivation1.getEndActivation();
			}
			while(element2 instanceof SubActivationEditModel){
				++q;
				subActivation2=(SubActivationEditModel)element2;
				element2=subActivation2.getEndActivation();
			}
			// Chains that end in different sub-activations, or where neither element is a
			// sub-activation, compare as equal.
			if(subActivation1!=subActivation2){
				return 0;
			}
			if(p==q){
				return 0;
			}
			return p>q?1:-1;
		} else {
			return isActivation1 ? -1 : 1;
		}
	}

	@Override
	public String getValue() {
		return "mySorter"; //$NON-NLS-1$
	}
}
