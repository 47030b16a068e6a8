/*
 * Runs a parser's edit-string validation as a RunnableWithResult, so a transactional editing
 * domain can execute it and return the validation status as the result.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ParserValidationRunnable2 extends RunnableWithResult.Impl {
	private final IParser parser;

	private final EObject element;

	private final Object editString;

	public final ParserDirectEditHelper owner;

	public ParserValidationRunnable2(ParserDirectEditHelper owner, IParser parser, EObject element, Object editString) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// The element is wrapped in an EObjectAdapter because the parser takes an IAdaptable;
		// editString must be a String, or the cast throws ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String) editString));
	}
}
