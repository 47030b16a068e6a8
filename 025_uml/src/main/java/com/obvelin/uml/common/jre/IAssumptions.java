/*
 * Groups assumption arrays by kind: arguments, casts, and fields that are not set, set, or set to
 * null.
 */
package com.obvelin.uml.common.jre;

public interface IAssumptions extends IObject {
	IArgumentAssumption[] getArguments();
	
	ICastAssumption[] getCasts();

	IFieldNotSetAssumption[] getNotSetFields();

	IFieldSetAssumption[] getSetFields();

	IFieldSetNullAssumption[] getSetNullFields();
}
