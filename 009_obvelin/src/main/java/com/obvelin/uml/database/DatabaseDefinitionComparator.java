/*
 * Tells whether two database definitions are in ascending name order, by casting both to
 * DatabaseDefinition and comparing their names.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDefinition;

public class DatabaseDefinitionComparator extends AbstractComparator {

	public static final long serialVersionUID = 1L;

	@Override
	public boolean compare(Object elementOne, Object elementTwo) {
		String str1 = ((DatabaseDefinition) elementOne).getName();
		String str2 = ((DatabaseDefinition) elementTwo).getName();
		// True only when the second name sorts strictly after the first, e.g. "a" then "b"; equal
		// names give false.
		if(str2.compareTo(str1) > 0){
			return true;
		}else{
			return false;
		}
	}

}
