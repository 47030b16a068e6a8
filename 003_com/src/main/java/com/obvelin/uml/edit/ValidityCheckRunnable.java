/*
 * Runs one edit-string validity check and keeps the parser's boolean answer as the runnable's
 * result. Parser, element, candidate value and the given owner reference are all fixed at
 * construction.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidityCheckRunnable extends RunnableWithResult.Impl {

	private final IParser parser;

	private final Object value;

	private final EObject element;
	public final ParserLabelEditPart$3 owner;

	public ValidityCheckRunnable(ParserLabelEditPart$3 this$1, IParser parser,
			EObject element, Object value) {
		owner = this$1;
		this.parser = parser;
		this.element = element;
		this.value = value;
	}

	public void run() {
		// The element is wrapped in an EObjectAdapter to serve as the parser's adaptable. The
		// value must be a String or null, or the cast throws before the check runs.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) value));
	}
}
