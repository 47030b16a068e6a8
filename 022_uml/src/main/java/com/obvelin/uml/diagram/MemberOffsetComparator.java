package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.jdt.core.IMember;

/**
 * Compares members according to offset.
 * 
 */
public class MemberOffsetComparator
extends BaseComparator {

	// ============================== Constants ==============================
	
	public static final long VERSION_ID = 1L;
	
	// =============================== Fields ================================
	
	/**Comparator instance for ascending order.*/
	public static final MemberOffsetComparator INSTANCE
		= new MemberOffsetComparator(true);

	/**Comparator label.*/
	public static final String LABEL = Messages.getMessage(939);
	
	// ============================= Constructors ============================
	
	/**
	 * Compares members according to offset.
	 * 
	 * @param ascending <code>true</code> for ascending comparator.
	 */
	public MemberOffsetComparator(boolean ascending) {
		// The ascending flag is handed to BaseComparator.
		super(ascending);
	}
	
	/**
	 * Compares members according to offset.
	 */
	public MemberOffsetComparator() {
	}
	
	// ========================== Business methods ===========================

	// Sorting wrt. source offset.
	@Override
	public int compare(
		Object o1,
		Object o2) {
		// Only two MemberEditModels are ordered by the offset of the member's name range. For
		// example, a name at 120 sorts before one at 340. Any exception here, such as a failed
		// cast or a JDT failure, falls through to the base comparison, as do all other pairs.
		if (o1 instanceof MemberEditModel
		&& o2 instanceof MemberEditModel) {
			try {
				IMember e1 = (IMember)
					((MemberEditModel) o1).getModelObject();
				IMember e2 = (IMember)
					((MemberEditModel) o2).getModelObject();
				Integer o1Offset = new Integer(
					e1.getNameRange().getOffset());
				Integer o2Offset = new Integer(
					e2.getNameRange().getOffset());
				return o1Offset.compareTo(o2Offset);
			} catch (Exception e) {
			}
		}
		return super.compare(o1, o2);
	}
	
	// =========================== Overriden methods =========================
	
	@Override
	public String getValue() {
		return LABEL;
	}

}
