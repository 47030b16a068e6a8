/*
 * Supplies a JDT classpath variable's value by passing each requested variable name to a
 * ClasspathVariableSetter that holds this initializer.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.ClasspathVariableSetter;

import org.eclipse.jdt.core.ClasspathVariableInitializer;

public class CPVObvelinDatabaseHome extends ClasspathVariableInitializer {

	private ClasspathVariableSetter delegate = new ClasspathVariableSetter(this);

	public void initialize(String variable) {
		delegate.setClasspathVariable(variable);
	}

}
