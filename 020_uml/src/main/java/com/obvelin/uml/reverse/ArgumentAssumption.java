/*
 * Marks a call-based assumption as an argument assumption, reporting kind 2 and inheriting the
 * key, class, called method and count from CallAssumption.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IArgumentAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class ArgumentAssumption extends CallAssumption implements
		IArgumentAssumption {

	public ArgumentAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 2;
	}
}
