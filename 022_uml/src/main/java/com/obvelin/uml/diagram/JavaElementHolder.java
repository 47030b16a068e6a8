package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Gives access to a Java element, the compilation unit it belongs to and its model annotation.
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

	/**
	 * @return Returns the model annotation of the Java element.
	 */
	IModelAnnotation getModelAnnotation();

	/**
	 * @return Returns the description the model annotation carries.
	 */
	String getDocumentation();

	/**
	 * @return Returns whether the element's resource is read-only.
	 */
	boolean isReadOnly();

}
