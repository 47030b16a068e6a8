/*
 * Declares operations that describe a type within a diagram model, write a method model through a
 * compilation unit rewriter, and generate source for a selected attribute.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public interface JavaSourceGenerator {

	String describeElement(IType modifiedType, DiagramModel diagram);

	void writeElement(CompilationUnitRewriter cu, MethodEditModel2 model) throws JavaModelException;

	void generateSource(CompilationUnitRewriter cu, IType modifiedType, AttributeModel selectedAttribute,
			IProgressMonitor monitor) throws JavaModelException;

}
