/*
 * Wraps a JDT method declaration as an IMethod. The constructor rejects null and runs a
 * StatementVisitor over the declaration, and every interface method except getStatements throws
 * UnsupportedOperationException.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.statement.IBlock;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public class MethodAdapter implements IMethod {
	private MethodDeclaration method;

	private StatementVisitor visitor;

	public MethodAdapter(MethodDeclaration method) {
		if (method == null) {
			throw new NullPointerException();
		}
		this.method = method;
		this.visitor = new StatementVisitor();
		// The walk happens once, at construction, before any getter can be called.
		method.accept(this.visitor);
	}

	public IMethod[] getCallers() {
		throw new UnsupportedOperationException();
	}

	public int getFlags() {
		throw new UnsupportedOperationException();
	}

	public String getHandle() {
		throw new UnsupportedOperationException();
	}

	public String getName() {
		throw new UnsupportedOperationException();
	}

	public IClassifier getParent() {
		throw new UnsupportedOperationException();
	}

	public String[] getSegments() {
		throw new UnsupportedOperationException();
	}

	public String getSignature() {
		throw new UnsupportedOperationException();
	}

	public IBlock getStatements() {
		// A declaration with no body, such as an abstract method, yields the shared empty block.
		if (this.method.getBody() == null)
			return Block2.EMPTY;
		return null;
	}
}
