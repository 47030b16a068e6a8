/*
 * Wraps a parser's edit-string check as a runnable whose result can be read after it runs.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Runnable valid edit string.
 * 
 */
public final class ValidEditStringRunnable extends RunnableWithResult.Impl {

	private final IParser parser;
	private final EObject element;
	private final Object editString;

	/**
	 * The enclosing instance.
	 */
	public final UseCaseLabelEditPart$4 owner;

	/**
	 * Constructor.
	 * 
	 * @param owner
	 * @param parser
	 * @param element
	 * @param editString
	 */
	public ValidEditStringRunnable(UseCaseLabelEditPart$4 owner, IParser parser, EObject element, Object editString) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// The element is wrapped in an EObjectAdapter because the parser takes an adaptable. The
		// edit string must be a String, and the parser's status becomes the result.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String) editString));
	}
}
