/*
 * A method assumption built on the given reverse manager, whose getType reports type 4 in place of
 * its parent's.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IFieldSetAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldSetAssumption extends MethodAssumption implements
		IFieldSetAssumption {

	public FieldSetAssumption(JBcreReverseManager reverseManager) {
		super(reverseManager);
	}

	public int getType() {
		return 4;
	}
}
