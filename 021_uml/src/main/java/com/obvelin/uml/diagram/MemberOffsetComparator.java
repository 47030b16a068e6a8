/*
 * Orders Java members by the start offset of their source ranges, through the shared INSTANCE. A
 * pair that is not two members, or whose ranges cannot be read, compares as equal.
 */
package com.obvelin.uml.diagram;

import java.util.Comparator;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

public class MemberOffsetComparator implements Comparator {
    public static MemberOffsetComparator INSTANCE = new MemberOffsetComparator();

    @Override
    public int compare(Object ob1, Object ob2) {
        if (ob1 instanceof IMember && ob2 instanceof IMember) {
            IMember txm1 = (IMember) ob1;
            IMember txm2 = (IMember) ob2;
            try {
                ISourceRange info1 = txm1.getSourceRange();
                ISourceRange info2 = txm2.getSourceRange();
                // Offsets 120 and 45 give 75, so the second member sorts first.
                return info1.getOffset() - info2.getOffset();
            } catch (JavaModelException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

}
