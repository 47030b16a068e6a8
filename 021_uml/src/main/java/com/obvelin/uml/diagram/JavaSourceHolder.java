/*
 * Model information that also exposes its Java compilation unit and Java element.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Holds a java source.
 */
public interface JavaSourceHolder extends ModelInfo {
    public ICompilationUnit getCompilationUnit();
    public IJavaElement getJavaElement();
}
