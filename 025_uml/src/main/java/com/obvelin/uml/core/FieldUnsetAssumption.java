/*
 * An assumption that a field is not set, reporting type code 5 and inheriting all other behaviour.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IFieldNotSetAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class FieldUnsetAssumption extends MethodAssumption implements IFieldNotSetAssumption {

    public FieldUnsetAssumption(JBcreReverseManager creator) {
	super(creator);
    }

    @Override
    public int getType() {
	return 5;
    }
}
