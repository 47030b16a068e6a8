package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.ICompilationUnit;

public class CompilationUnitWrapper extends CompilationUnitRewriter {

	/**
	 * One factory is shared by all instances.
	 */
	public static final FieldSplitRefactoring factory = new FieldSplitRefactoring();

	public CompilationUnitWrapper(ICompilationUnit compilationUnit) {
		// The compilation unit goes through splitFields before reaching the superclass.
		super(factory.splitFields(compilationUnit, null));
	}
}
