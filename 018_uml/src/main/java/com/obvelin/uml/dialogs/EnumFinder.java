/*
 * AST visitor that searches a tree for the enum declaration whose resolved Java element equals a
 * given type; findEnum returns it, or null when none matches, and clears the result so the visitor
 * can be reused.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.EnumDeclaration;

public class EnumFinder extends ASTVisitor {

	protected IType type;
	protected int depth;

	protected EnumDeclaration found;

	public EnumFinder() {
	}

	public boolean visit(EnumDeclaration enumDeclaration) {
		// A match returns false, so the matched enum's body is not searched; other enums return
		// true, and their nested declarations are still visited.
		boolean z = !enumDeclaration.resolveBinding().getJavaElement().equals(this.type);
		if (!z) {
			this.found = enumDeclaration;
		}
		return z;
	}

	public EnumDeclaration findEnum(ASTNode elem, IType type2) {
		this.type = type2;
		elem.accept(this);
		EnumDeclaration enumDeclaration = this.found;
		this.found = null;
		return enumDeclaration;
	}
}
