/*
 * Transaction runnable used by DependencyExportedValidator. It asks the parser whether a string is
 * a valid edit of an element and keeps the returned status as its result, for runExclusive to hand
 * back.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

class ParseValidationRunnable extends RunnableWithResult.Impl {

	final DependencyExportedValidator validator;
	
	private final IParser parser;

	private final EObject element;

	private final Object editText;


	ParseValidationRunnable(DependencyExportedValidator validator, IParser parser, EObject element, Object editText) {
		this.validator = validator;
		this.parser = parser;
		this.element = element;
		this.editText = editText;
	}

	public void run() {
		// The cast to String relies on the validator's instanceof check before it builds this
		// runnable. EObjectAdapter lets the element be passed as IAdaptable.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) editText));
	}
}
