/*
 * A cast assumption built on the given reverse manager, whose getType reports type 1.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.ICastAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class CastAssumption extends AbstractArgument implements ICastAssumption {

	public CastAssumption(JBcreReverseManager reverseManager) {
		super(reverseManager);
	}

	public int getType() {
		return 1;
	}
}
