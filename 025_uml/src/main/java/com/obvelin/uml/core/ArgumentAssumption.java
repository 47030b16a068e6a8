/*
 * Argument variant that passes its manager to AbstractArgument and reports the fixed type code 2
 * from getType.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IArgumentAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class ArgumentAssumption extends AbstractArgument implements
        IArgumentAssumption {
    
	public ArgumentAssumption(JBcreReverseManager pManager) {
		super(pManager);
	}

	public int getType() {
		return 2;
	}

}
