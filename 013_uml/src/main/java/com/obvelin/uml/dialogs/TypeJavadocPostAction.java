/*
 * Post-commit action that applies the stored annotation to the type it was given, with no lookup.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;

public class TypeJavadocPostAction extends PostCommitAction {
	final TypeJavadocCommand owner;

	public TypeJavadocPostAction(TypeJavadocCommand owner, String _annotation, IType type) {
		super(owner, _annotation, type);
		this.owner = owner;
	}

	public void run() {
		apply();
	}
}
