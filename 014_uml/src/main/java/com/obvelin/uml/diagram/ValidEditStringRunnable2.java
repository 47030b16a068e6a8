/*
 * Runnable that asks an IParser whether an edit string is valid for a model element, and keeps the
 * parser's answer as its result. All inputs are fixed at construction.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart$2;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidEditStringRunnable2 extends RunnableWithResult.Impl {
	public final LibraryEditPart$2 owner;
	private final IParser parser;
	private final EObject element;
	private final Object editString;

	public ValidEditStringRunnable2(LibraryEditPart$2 owner, IParser parser, EObject element,
			Object editString) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// The element is wrapped in an EObjectAdapter for the parser. editString is expected to be
		// a String, or the cast throws.
		this.setResult(this.parser.isValidEditString(
				new EObjectAdapter(this.element), (String) this.editString));
	}

}
