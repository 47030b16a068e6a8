/*
 * Plain holder pairing a type name with its JDT type binding; both fields are public and also have
 * getters and setters.
 */
package com.obvelin.uml.editing;

import org.eclipse.jdt.core.dom.ITypeBinding;

public class TypeBindingInfo {
	public String name;
	public ITypeBinding binding;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ITypeBinding getBinding() {
		return binding;
	}

	public void setBinding(ITypeBinding binding) {
		this.binding = binding;
	}
}
