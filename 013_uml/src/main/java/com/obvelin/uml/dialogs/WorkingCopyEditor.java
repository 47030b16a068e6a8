/*
 * Passes the unit through a shared FieldDeclarationSplitter with a null second argument and builds
 * the rewriter on the unit it returns.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;

import org.eclipse.jdt.core.ICompilationUnit;

public class WorkingCopyEditor extends CompilationUnitRewriter {
	public static final FieldDeclarationSplitter factory = new FieldDeclarationSplitter();

	public WorkingCopyEditor(ICompilationUnit unit) {
		super(factory.splitFields(unit, null));
	}

}
