/*
 * Method assumption whose getType returns 3; the constructor only hands the manager to
 * MethodAssumption.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IFieldSetNullAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldSetNullAssumption extends MethodAssumption implements
		IFieldSetNullAssumption {

	public FieldSetNullAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 3;
	}
}
