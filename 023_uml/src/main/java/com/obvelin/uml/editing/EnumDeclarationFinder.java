/*
 * Walks an AST for the enum declaration whose resolved Java element equals a given IType; the
 * result is reset afterwards so the finder can be reused.
 */
package com.obvelin.uml.editing;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.EnumDeclaration;

public class EnumDeclarationFinder extends ASTVisitor {

	public int index;
	public IType targetType;
	public EnumDeclaration found;

	public boolean visit(EnumDeclaration declaration) {
		// Non-matching enums return true so nested ones are searched; bindings must resolve.
		if (!declaration.resolveBinding().getJavaElement().equals(targetType)) {
			return true;
		}
		found = declaration;
		return false;
	}

	public EnumDeclaration findEnumDeclaration(ASTNode compilationUnit, IType type) {
		targetType = type;
		compilationUnit.accept(this);
		EnumDeclaration result = found;
		found = null;
		return result;
	}
}
