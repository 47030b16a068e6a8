package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Gives access to a Java element and the compilation unit it belongs to.
 */
public interface JavaElementHolder extends JavaElementHolder2 {

	/**
	 * @return Returns the compilation unit related to the Java element.
	 */
	ICompilationUnit getCompilationUnit();

	/**
	 * @return Returns the Java element.
	 */
	IJavaElement getJavaElement();

}
