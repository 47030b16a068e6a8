/*
 * Comparator for ENamedElements that orders them by name with String.compareTo and hands equal
 * names to BaseComparator.compare.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.ENamedElement;

public class NamedElementComparator2 extends BaseComparator{
	
	public static final long VERSION = 1L;
	public final static NamedElementComparator2 INSTANCE = new NamedElementComparator2(true);
	public final static String SORT_KEY = Messages.getMessage(252);
	
	public NamedElementComparator2(boolean includeChain){
		super(includeChain);
	}
	
	public NamedElementComparator2(){
	}
	
	/**
	 * 
	 * @see com.obvelin.uml.diagram.BaseComparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object arg0, Object arg1) {
		ENamedElement element1 = (ENamedElement) arg0;
		ENamedElement element2 = (ENamedElement) arg1;
		String diagram1 = element1.getName();
		String diagram2 = element2.getName();
		// Both arguments must be ENamedElements with non-null names. The comparison is
		// case-sensitive: "Zeta" sorts before "alpha" because 'Z' is 90 and 'a' is 97.
		if(diagram1.equals(diagram2))
			return super.compare(arg0, arg1);
		return diagram1.compareTo(diagram2);
	}
	/**
	 * 
	 * @see com.obvelin.uml.diagram.BaseComparator#getValue()
	 */
	public String getValue() {
		return SORT_KEY;
	}
}
