/*
 * Value derived from converting one inner value.
 */
package com.obvelin.uml.common.jre.statement;

public interface IValueConversion extends IValue{
	public IValue getValue();
}
