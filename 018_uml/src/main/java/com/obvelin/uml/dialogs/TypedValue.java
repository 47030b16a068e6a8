package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * Name and type start as null. Table columns that show the type call getType().getQualifiedName(),
 * so the type must be set first.
 */
public class TypedValue {
	protected String name;
	protected ITypeBinding type;

	/**
	 * Answers the name of the receiver
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the receiver
	 * 
	 * 
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Answers the type of the receiver
	 * 
	 * @return
	 */
	public ITypeBinding getType() {
		return type;
	}

	/**
	 * Sets the type of the receiver
	 * 
	 * 
	 */
	public void setType(ITypeBinding type) {
		this.type = type;
	}

}
