/*
 * Selects an element unless a filter set is present and lacks it, so a null filter selects every
 * element.
 */
package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.common.jre.ISelector;

import java.util.Set;

public class InclusiveSetSelector implements ISelector {

	public Set filter;
	
	public boolean isSelected(Object element) {
		if (filter != null && !filter.contains(element))
			return false;
		return true;
	}

	public Set getFilter(){
		return filter;
	} 
	
	public void setFilter(Set filter){
		this.filter = filter;
	}

}
