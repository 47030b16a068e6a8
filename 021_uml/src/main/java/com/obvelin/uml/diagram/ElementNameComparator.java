/*
 * Comparator that orders Java elements by the names JavaModelHelper gives them. It holds no state,
 * so the single INSTANCE can be shared by every sort.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import java.util.Comparator;

import org.eclipse.jdt.core.IJavaElement;

public class ElementNameComparator implements Comparator {

    public static final ElementNameComparator INSTANCE = new ElementNameComparator();

    /**
     * Non-IJavaElement arguments throw ClassCastException. Names from JavaModelHelper are compared
     * case-sensitively.
     */
    public int compare(Object arg0, Object arg1) {
        IJavaElement left = (IJavaElement) arg0;
        IJavaElement right = (IJavaElement) arg1;
        return JavaModelHelper.getElementName(left).compareTo(JavaModelHelper.getElementName(right));
    }
}
