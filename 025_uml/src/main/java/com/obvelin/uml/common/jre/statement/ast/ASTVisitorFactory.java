/*
 * Creates a new ASTVisitorImpl, or an ASTMethodAdapter wrapping a JDT MethodDeclaration as an
 * IMethod, on each call; callers reach it through the static factory field.
 */
package com.obvelin.uml.common.jre.statement.ast;

import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.core.ASTMethodAdapter;
import com.obvelin.uml.core.ASTVisitorImpl;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class ASTVisitorFactory {

	public final static ASTVisitorFactory factory = new ASTVisitorFactory();
	
	public ASTVisitor createASTVistor(){
		return new ASTVisitorImpl();
	}
	
	public IMethod createASTMethod(MethodDeclaration methodDeclaration){
		return new ASTMethodAdapter(methodDeclaration);
	}
	
}
