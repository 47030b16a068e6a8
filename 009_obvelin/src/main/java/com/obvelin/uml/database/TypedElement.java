/*
 * A mutable pair of name and type, both starting from the Defaults2 values; the setters store
 * whatever is passed, including null.
 */
package com.obvelin.uml.database;

public class TypedElement
{
	private String	name	= Defaults2.DEFAULT_NAME;

	private String	type	= Defaults2.DEFAULT_TYPE;

	public TypedElement()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
