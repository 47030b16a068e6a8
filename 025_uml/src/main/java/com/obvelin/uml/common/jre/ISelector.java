/*
 * Predicate that filters elements, for example in a classifier's method selection.
 */
package com.obvelin.uml.common.jre;

public interface ISelector {
	public boolean isSelected(Object element);
}
