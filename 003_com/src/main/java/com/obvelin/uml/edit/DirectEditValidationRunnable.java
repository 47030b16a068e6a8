/*
 * Checks a proposed direct-edit text against a model element. run wraps the element in an
 * EObjectAdapter, asks the parser's isValidEditString about the text, and stores the answer with
 * setResult so the caller can read it through getResult.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult.Impl;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class DirectEditValidationRunnable extends Impl {

	public final DirectEditValidationHost owner;
	
	private final IParser parser;
	
	private final EObject element;

	private final Object editString;

	public DirectEditValidationRunnable(DirectEditValidationHost owner, IParser parser, EObject element, Object editString) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// editString is held as an Object and cast to String only here, so a value of any other
		// type throws ClassCastException when run is called, not when the runnable is built.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) editString));
	}
	
}
