/*
 * Reverse task that passes its manager to AbstractReverseTask and reports the fixed type code 3
 * through IFieldSetNullAssumption.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.jre.IFieldSetNullAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldSetNullAssumption extends AbstractReverseTask implements IFieldSetNullAssumption {

	public FieldSetNullAssumption(JBcreReverseManager jReverseManager) {
		super(jReverseManager);
	}

	/*
	 * @see com.obvelin.uml.common.jre.IFieldSetNullAssumption#getType()
	 */
	public int getType() {
		return 3;
	}

}
