package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Orders Java elements by the name from JavaModelUtil2.
 */
public class JavaElementComparator extends BaseComparator {
	public static final long serialVersionUID = 1L;

		public static final JavaElementComparator INSTANCE = new JavaElementComparator(true);
		public static final String ID = Messages.get(252);

	public JavaElementComparator(boolean next) {
		super(next);
	}

	public JavaElementComparator() {
		super();
	}
	
	/**
	 * Both arguments must be IJavaElement or the cast fails. When the names are equal, the order
	 * is left to BaseComparator.compare.
	 */
	public int compare(Object o1, Object o2) {
		IJavaElement c1 = (IJavaElement)o1;
		IJavaElement c2 = (IJavaElement)o2;
		
		String s1 = JavaModelUtil2.getElementName(c1);
		String s2 = JavaModelUtil2.getElementName(c2);
		
		if(s1.equals(s2)) return super.compare(o1, o2);
		return s1.compareTo(s2);
	}
	
	public String getValue() {
		return ID;
	}
}
