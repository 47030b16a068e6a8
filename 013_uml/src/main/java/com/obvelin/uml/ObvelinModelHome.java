/*
 * Supplies the value of a JDT classpath variable by handing each initialize request to the
 * ModelHomeHelper that the constructor creates.
 */
package com.obvelin.uml;

import com.obvelin.uml.dialogs.ModelHomeHelper;

import org.eclipse.jdt.core.ClasspathVariableInitializer;

public class ObvelinModelHome extends ClasspathVariableInitializer {

	private ModelHomeHelper homeHelper;

	public ObvelinModelHome() {
		homeHelper = new ModelHomeHelper();
	}

	public void initialize(String variable) {
		homeHelper.initialize(variable);
	}
}
