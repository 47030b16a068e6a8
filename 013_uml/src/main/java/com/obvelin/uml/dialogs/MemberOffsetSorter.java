/*
 * Orders member edit models by the source offset of each member's name, which gives source order.
 * Pairs of other types, or members whose offset cannot be read, go to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.jdt.core.IMember;

public class MemberOffsetSorter extends BaseComparator {
	static final long serialVersionUID = 1L;
	public static final MemberOffsetSorter INSTANCE = new MemberOffsetSorter(true);
	public static final String NAME = Messages.getString(939);

	public MemberOffsetSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public MemberOffsetSorter() {
	}

	@Override
	public int compare(Object e1, Object e2) {
		if (e1 instanceof MemberEditModel && e2 instanceof MemberEditModel) {
			try {
				IMember member1 = (IMember) ((MemberEditModel) e1).getJavaElement();
				IMember member2 = (IMember) ((MemberEditModel) e2).getJavaElement();
				// getNameRange() can throw JavaModelException, and a non-IMember element fails the
				// cast; the catch turns either into the base comparison below. Offsets 120 and 45
				// give a positive result through Integer.compareTo.
				int offset1 = member1.getNameRange().getOffset();
				int offset2 = member2.getNameRange().getOffset();
				return new Integer(offset1).compareTo(new Integer(offset2));
			} catch (Exception e) {
			}
		}
		return super.compare(e1, e2);
	}

	@Override
	public String getValue() {
		return NAME;
	}

}
