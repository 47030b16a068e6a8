/*
 * Runs the parser's edit-string check for a library element inside the editing domain and stores
 * the returned status as its result. LibraryCellEditValidator reads that result back from
 * runExclusive.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

class LibraryValidationRunnable extends RunnableWithResult.Impl {

	final LibraryCellEditValidator validator;

	private final IParser parser;
	private final EObject semanticElement;
	private final Object editText;

	LibraryValidationRunnable(LibraryCellEditValidator validator,
			IParser parser, EObject element, Object editText) {
		this.validator = validator;
		this.parser = parser;
		this.semanticElement = element;
		this.editText = editText;
	}

	public void run() {
		// The validator passes only String values, so the cast holds; the element is wrapped in an
		// EObjectAdapter because the parser takes an IAdaptable.
		setResult(parser.isValidEditString(new EObjectAdapter(semanticElement),
				(String) editText));
	}

}
