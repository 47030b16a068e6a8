/*
 * Classpath variable initializer that passes each variable it is asked to initialize to a
 * ModelHomeLoader created along with the instance.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ModelHomeLoader;

import org.eclipse.jdt.core.ClasspathVariableInitializer;

public class ObvelinModelHome extends ClasspathVariableInitializer {
	private ModelHomeLoader home = new ModelHomeLoader();

	/**
	 * @see org.eclipse.jdt.core.ClasspathVariableInitializer#initialize(java.lang.String)
	 */
	public void initialize(String variable) {
		home.initialize(variable);
	}

}
