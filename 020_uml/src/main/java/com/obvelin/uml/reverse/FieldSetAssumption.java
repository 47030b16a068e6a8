/*
 * Method assumption whose getType returns 4; the constructor only passes the manager to
 * MethodAssumption.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IFieldSetAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldSetAssumption extends MethodAssumption implements
		IFieldSetAssumption {

	public FieldSetAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 4;
	}
}
