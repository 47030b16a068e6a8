/*
 * Hands out one shared factory that returns a new StatementVisitor as a JDT AST visitor, or wraps
 * a JDT method declaration in a MethodAdapter seen through IMethod.
 */
package com.obvelin.uml.common.jre.statement.ast;

import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.reverse.MethodAdapter;
import com.obvelin.uml.reverse.StatementVisitor;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class ASTVisitorFactory {
	/**
	 * Keeps no state, so the shared instance can serve any caller, and each create call builds a
	 * fresh object.
	 */
	public static final ASTVisitorFactory factory = new ASTVisitorFactory();

	public ASTVisitor createASTVistor() {
		return new StatementVisitor();
	}

	public IMethod createASTMethod(MethodDeclaration methodDeclaration) {
		return new MethodAdapter(methodDeclaration);
	}
}
