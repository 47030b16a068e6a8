package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * Collects field declarations that declare more than one variable; does not
 * descend into fields or methods.
 */
class FieldSplitVisitor extends ASTVisitor {
	final FieldDeclarationSplitter owner;

	FieldSplitVisitor(FieldDeclarationSplitter splitter) {
		this.owner = splitter;
	}

	@Override
	public boolean visit(FieldDeclaration field) {
		// Only declarations such as "int a, b;" are queued.
		if (field.fragments().size() > 1)
			owner.pendingFields.add(field);
		// Returning false skips the field's children, including its initializers.
		return false;
	}

	@Override
	public boolean visit(MethodDeclaration md) {
		// Method bodies are skipped, so fields of classes declared inside methods are never
		// queued.
		return false;
	}
}
