/*
 * Sorts member edit models by their order values, comparing only the low eight bits. It defers to
 * the base comparison when the orders are equal or when either object is not a MemberEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

public class MemberComparator extends BaseComparator {
	private static final long serialVersionUID = 1L;
	public static final String sortKey = Messages.getMessage(253);
	public static final MemberComparator INSTANCE = new MemberComparator(true);

	public MemberComparator(boolean reverse) {
		super(reverse);
	}

	public MemberComparator() {
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (o1 instanceof MemberEditModel && o2 instanceof MemberEditModel) {
			MemberEditModel o1Model = (MemberEditModel) o1;
			MemberEditModel o2Model = (MemberEditModel) o2;
			int order1 = o1Model.getOrder();
			int order2 = o2Model.getOrder();
			if (order1 == order2) {
				return super.compare(o1, o2);
			} else {
				// The low bytes are subtracted, so order 0x18 against 0x08 gives 16 and the first
				// sorts after the second. The mask keeps the difference within -255 to 255.
				int temp1 = (order1 & 0xFF);
				int temp2 = (order2 & 0xFF);
				return temp1 - temp2;
			}
		} else {
			return super.compare(o1, o2);
		}
	}

	@Override
	public String getValue() {
		return sortKey;
	}
}
