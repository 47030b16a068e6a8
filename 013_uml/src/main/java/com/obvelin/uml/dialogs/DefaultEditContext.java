/*
 * Concrete AbstractEditContext with no behavior of its own, created by DiagramEditSupport.
 */
package com.obvelin.uml.dialogs;

public class DefaultEditContext extends AbstractEditContext {

	public DefaultEditContext()
	{
		super();
	}
}
