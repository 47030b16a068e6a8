/*
 * Prepares a Java compilation unit for rewriting by handing the base rewriter whatever the shared
 * splitter's splitFields returns for it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.FieldDeclarationSplitter;

import org.eclipse.jdt.core.ICompilationUnit;

public class CompilationUnitWrapper extends CompilationUnitRewriter {

	public static final FieldDeclarationSplitter factory = new FieldDeclarationSplitter();

	public CompilationUnitWrapper(ICompilationUnit compilationUnit) {
		super(factory.splitFields(compilationUnit, null));
	}
}
