/*
 * Extends SchemaEditHost with an addAdapter method that returns a String.
 */
package com.obvelin.uml.diagram;

public interface NamedItem2 extends SchemaEditHost
{
	public String addAdapter();	
}
