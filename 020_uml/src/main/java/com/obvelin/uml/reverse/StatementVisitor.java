/*
 * A JDT AST visitor whose overrides for variable declarations, method invocations and blocks each
 * return ASTVisitor's default of true, so the walk descends into those nodes' children; it keeps
 * no state of its own.
 */
package com.obvelin.uml.reverse;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

public class StatementVisitor extends ASTVisitor {
	public boolean visit(VariableDeclarationStatement node) {
		return super.visit(node);
	}

	public boolean visit(VariableDeclarationFragment node) {
		return super.visit(node);
	}

	public boolean visit(VariableDeclarationExpression node) {
		return super.visit(node);
	}

	public boolean visit(MethodInvocation node) {
		return super.visit(node);
	}

	public boolean visit(Block node) {
		return super.visit(node);
	}
}
