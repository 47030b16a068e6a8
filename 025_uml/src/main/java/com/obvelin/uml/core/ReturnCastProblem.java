/*
 * Describes a cast applied to a method's return value, with kind 1 and a message built from the
 * inherited category, name and version values.
 */
package com.obvelin.uml.core;

public class ReturnCastProblem extends NamedVersionedItem
{
	public ReturnCastProblem(String className, String methodName, String line)
	{
		super(className, methodName, line);
	}	

	@Override
	public int getKind()
	{
		return 1;
	}
	
	@Override
	public String toString()
	{
		return "the return value of " + getCategory() + "() was cast to " + getName() + " in " + getVersion() + "()\n";
	}
}
