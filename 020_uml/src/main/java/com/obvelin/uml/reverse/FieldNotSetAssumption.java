/*
 * Method assumption whose getType returns 5; the constructor only hands the manager to
 * MethodAssumption.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IFieldNotSetAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldNotSetAssumption extends MethodAssumption implements
		IFieldNotSetAssumption {

	public FieldNotSetAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 5;
	}
}
