package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.ModelOperation;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The enumeration literal dialog's command: on open the literal's own writer puts the edited
 * name, slot values and stereotypes onto the UML literal.
 */
class LiteralWriteOperation implements ModelOperation {

	private final EnumerationLiteralElement literal;

	private boolean enabled = true;

	LiteralWriteOperation(EnumerationLiteralElement literal) {
		this.literal = literal;
	}

	public void reconcile(IProgressMonitor monitor) {
	}

	public void open(IProgressMonitor monitor) {
		literal.applyChanges();
	}

	public void save(IProgressMonitor monitor) {
	}

	public void close(IProgressMonitor monitor) {
	}

	public void reportError(Exception exception) {
	}

	public CompilationUnitRewriter getEditContext() {
		return null;
	}

	public boolean isDirty() {
		return enabled;
	}

	public void setDirty(boolean dirty) {
		enabled = dirty;
	}
}
