/*
 * Supplies a classpath variable's value on demand by passing the variable name to a
 * ModelPathInitializer that this initializer creates and keeps.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ModelPathInitializer;

import org.eclipse.jdt.core.ClasspathVariableInitializer;

public class ObvelinModelHome extends ClasspathVariableInitializer {

	private ModelPathInitializer modelHomeLocator = new ModelPathInitializer();

	public void initialize(String variable) {
		modelHomeLocator.initClasspathVariable(variable);
	}
}
