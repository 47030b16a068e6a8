/*
 * Call assumption whose getType returns 1; the constructor only passes the manager to
 * CallAssumption.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.ICastAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class ReverseCastAssumption extends CallAssumption implements
		ICastAssumption {
	public ReverseCastAssumption(JBcreReverseManager manager) {
		super(manager);
	}

	public int getType() {
		return 1;
	}
}
