/*
 * Array value reporting its dimension, a value for an index value, and size values.
 */
package com.obvelin.uml.common.jre.statement;

public interface IArrayValue extends IValue{
	public int getDimension();
	public IValue getValueAt(IValue index);
	public IValue[] getSizes();
}
