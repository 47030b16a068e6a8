/*
 * Orders member edit models by where each member's name starts in the source. Other objects, or
 * members whose positions can't be read, fall back to the base comparator. INSTANCE is a shared
 * instance built with ascending true, and getValue supplies the sort label.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.jdt.core.IMember;

public class MemberOffsetComparator2 extends BaseComparator {

	public static final long serialVersionUID = 1L;

	public static final MemberOffsetComparator2 INSTANCE = new MemberOffsetComparator2(
			true);

	public static final String SORT_LABEL = Messages.getString(939);

	public MemberOffsetComparator2(boolean ascending) {
		super(ascending);
	}

	public MemberOffsetComparator2() {
		super();
	}

	/**
	 * Orders members by the offset of their name in the source.
	 */
	public int compare(Object e1, Object e2) {

		if (!(e1 instanceof MemberEditModel)
				|| !(e2 instanceof MemberEditModel))
			return super.compare(e1, e2);

		try {

			IMember m1 = (IMember) ((MemberEditModel) e1).getJavaElement();
			IMember m2 = (IMember) ((MemberEditModel) e2).getJavaElement();

			int offset1 = m1.getNameRange().getOffset();
			int offset2 = m2.getNameRange().getOffset();

			// Natural order of offsets: names at 120 and 45 give a positive result, so the member
			// at 45 sorts first.
			return new Integer(offset1).compareTo(new Integer(offset2));
		} catch (Exception e) {
			// Any exception above falls back to the base ordering instead of failing the sort.
			// This includes a Java element that isn't an IMember or a missing name range.
			return super.compare(e1, e2);
		}

	}

	public String getValue() {
		return SORT_LABEL;
	}
}
