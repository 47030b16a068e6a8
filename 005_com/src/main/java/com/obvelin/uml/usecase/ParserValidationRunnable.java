/*
 * Asks the parser whether the edit string is valid for the element, wrapped in an EObjectAdapter,
 * and stores the returned status as the runnable's result for the caller to read after run.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ParserValidationRunnable extends RunnableWithResult.Impl {
	public final EditTextValidator validator;

	private final IParser parser;

	private final EObject element;

	private final Object editString;

	public ParserValidationRunnable(EditTextValidator validator, IParser parser,
			EObject element, Object editString) {
		this.validator = validator;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// editString must be a String or null, else the cast throws ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) editString));
	}

}
