/*
 * Wraps a parser's edit-string check in a RunnableWithResult. run adapts the element, asks the
 * parser whether the value is a valid edit string, and stores that answer as the result for the
 * caller to read.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ParserValidationRunnable extends RunnableWithResult.Impl {
	public final ValidationOwner owner;
	private final IParser parser;
	private final EObject element;
	private final Object value;

	public ParserValidationRunnable(ValidationOwner owner,
			IParser parser,EObject element, Object value) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.value = value;
	}

	public void run() {
		// The value is cast to String, so a non-String value throws ClassCastException here. The
		// element is wrapped in an EObjectAdapter because the parser takes an IAdaptable.
		setResult(parser.isValidEditString(
				new EObjectAdapter(this.element), (String) value));
	}
}
