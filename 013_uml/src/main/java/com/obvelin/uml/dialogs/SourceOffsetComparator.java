/*
 * Sorts Java model members by the start offset of their source ranges, so a sorted list follows
 * their order in the file.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Orders IMember objects by the order of their appearance in a compilation unit.
 */
public class SourceOffsetComparator implements Comparator {
	public static SourceOffsetComparator INSTANCE = new SourceOffsetComparator();

	/**
	 * @see Comparator#compare(Object,Object)
	 */
	public int compare(Object o1, Object o2) {
		// Non-members, and members whose source range cannot be read, compare as equal by
		// returning 0.
		if (!(o1 instanceof IMember) || !(o2 instanceof IMember))
			return 0;
		IMember m1 = (IMember) o1;
		IMember m2 = (IMember) o2;
		try {
			ISourceRange r1 = m1.getSourceRange();
			ISourceRange r2 = m2.getSourceRange();
			return r1.getOffset() - r2.getOffset();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
