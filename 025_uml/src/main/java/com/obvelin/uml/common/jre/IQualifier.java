/*
 * Association qualifier, given as the types and names of a key and a value.
 */
package com.obvelin.uml.common.jre;

public interface IQualifier extends IObject {
	String getKeyType();

	String getKeyName();

	String getValueType();
	
	String getValueName();
}
