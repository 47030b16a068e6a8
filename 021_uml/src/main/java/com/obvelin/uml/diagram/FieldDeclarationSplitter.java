/*
 * Rewrites a Java compilation unit so that each field declaration holding several declarators
 * becomes one declaration per declarator. The visitor collects the multi-declarator fields into
 * pendingDeclarations, each is rewritten through one ASTRewrite, and the resulting text replaces
 * the unit's source through a working copy that is then committed. The collection is instance
 * state shared by the visitor and splitMultiDeclarators, so one splitter must not run two splits
 * at the same time.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

/**
 * Refactor field declarations so they have single declarator. <code> int x, y,
 * z; =&gt; int x; int y; int z; </code>
 * 
 */
public class FieldDeclarationSplitter {
	public static final int NONE = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public Collection pendingDeclarations = new ArrayList();

	public ASTVisitor visitor = new ASTVisitor() {
		// A declaration such as "int x, y, z;" has three fragments and is collected; "int x;" has
		// one and is skipped.
		public boolean visit(FieldDeclaration node) {
			if (node.fragments().size() > 1) {
				pendingDeclarations.add(node);
			}
			// Returning false stops the visitor from descending into the field's initializers.
			return false;
		}

		public boolean visit(MethodDeclaration node) {
			// Method bodies are skipped, so types declared inside methods are never examined;
			// member types are still visited.
			return false;
		}
	};

	public ICompilationUnit splitMultiDeclarators(ICompilationUnit cu,
			IProgressMonitor monitor) {
		CompilationUnit unit = CompilationUnitParser.parse(cu, true);
		unit.accept(visitor);

		if (pendingDeclarations.isEmpty()) {
			return cu;
		}
		// All collected declarations share one rewrite, so their edits are produced together as a
		// single TextEdit.
		ASTRewrite rewrite = ASTRewrite.create(unit.getAST());
		for (Iterator i = pendingDeclarations.iterator(); i.hasNext();) {
			DeclarationRewriter.rewriteDeclaration(rewrite,
					(FieldDeclaration) i.next());
		}
		
		try {
			// The edit is applied to a text copy of the source, so the unit itself changes only
			// when the buffer is set and committed below.
			Document doc=new Document(cu.getSource());
			TextEdit edit = rewrite.rewriteAST(doc,null);
			try {
				edit.apply(doc);
			} catch (Exception e) {
				e.printStackTrace();
				// The collected declarations are cleared before this early return, as below.
				pendingDeclarations.clear();
				return cu;
			}
			String editSrc = doc.get();
			ICompilationUnit workingCopy = null;
			// A unit that is already a working copy is edited and committed in place; otherwise a
			// temporary working copy is made and discarded in the finally block, leaving a
			// caller's working copy open.
			if(cu.isWorkingCopy()){
				workingCopy = cu;
			}else{
				workingCopy=cu.getWorkingCopy(monitor);
			}
			try {
				((IOpenable)workingCopy).getBuffer().setContents(editSrc);
				workingCopy.commitWorkingCopy(true, monitor);
			} finally {
				if (workingCopy != cu) {
					workingCopy.discardWorkingCopy();
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure is printed and the unit is returned unchanged.
			e.printStackTrace();
		}

		// Clearing here lets the same splitter be reused for the next unit.
		pendingDeclarations.clear();
		return cu;
	}
}
