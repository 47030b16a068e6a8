/*
 * Rewrites a compilation unit so that each field declaration declaring several variables, such as
 * int a, b;, is split, then writes the result back. splitFields parses the unit, lets the visitor
 * fill pendingFields, and hands each collected declaration to FieldDeclarationRewriter against one
 * shared ASTRewrite. It then applies the edits to a document of the current source and commits
 * that through a working copy. pendingFields is shared with the visitor and emptied before each
 * normal return, so the instance can be reused.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class FieldDeclarationSplitter {
	static final int KIND_NONE = 0;

	static final int KIND_SINGLE = 1;

	static final int KIND_DOUBLE = 2;

	static final int KIND_TRIPLE = 3;

	static final int KIND_QUAD = 4;

	protected Collection pendingFields = new ArrayList();

	/**
	 * Built with this splitter as owner, so its visits add straight into pendingFields.
	 */
	protected ASTVisitor visitor = new FieldSplitVisitor(this);

	public FieldDeclarationSplitter() {
		super();
	}

	/**
	 * Checks for declarations of multiple fields and splits them accordingly.
	 */
	public ICompilationUnit splitFields(ICompilationUnit unit,
			IProgressMonitor monitor) {
		CompilationUnit astRoot = JdtAstHelper.parseUnit(unit, true);
		astRoot.accept(visitor);

		// Nothing to split: the unit is returned untouched and no working copy is made.
		if (pendingFields.isEmpty())
			return unit;

		AST ast = astRoot.getAST();
		ASTRewrite rewriter = ASTRewrite.create(ast);
		for (Iterator iter = pendingFields.iterator(); iter.hasNext();) {
			FieldDeclaration field = (FieldDeclaration) iter.next();
			FieldDeclarationRewriter.splitFieldDeclaration(rewriter, field);
		}

		try {
			Document doc = new Document(unit.getSource());
			// Edits are computed against a document of the unit's current source text, the same
			// text the AST was parsed from.
			TextEdit edits = rewriter.rewriteAST(doc, null);
			try {
				edits.apply(doc);
			} catch (Exception e) {
				e.printStackTrace();
				pendingFields.clear();
				return unit;
			}
			String source = doc.get();
			// An existing working copy is written directly; otherwise one is obtained and
			// discarded in the finally block even if the commit fails. The same unit handle is
			// returned in every path.
			ICompilationUnit workingCopy = unit.isWorkingCopy() ? unit : unit
					.getWorkingCopy(monitor);
			try {
				((IOpenable) workingCopy).getBuffer().setContents(source);
				workingCopy.commitWorkingCopy(true, monitor);
			} finally {
				if (workingCopy != unit)
					workingCopy.discardWorkingCopy();
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		pendingFields.clear();
		return unit;
	}
}
