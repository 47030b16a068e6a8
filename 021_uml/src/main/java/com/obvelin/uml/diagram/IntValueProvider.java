/*
 * A member model that also supplies an int value.
 */
package com.obvelin.uml.diagram;

public interface IntValueProvider extends MemberModel {

	public int getIntValue();
}
