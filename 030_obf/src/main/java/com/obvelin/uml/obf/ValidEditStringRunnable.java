/*
 * Same validity check as ValidEditStringCheckRunnable, except that it keeps an EditStringOwner
 * instead of an EditStringCheckOwner. The parser's answer becomes the runnable's result.
 */
package com.obvelin.uml.obf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidEditStringRunnable extends
		RunnableWithResult.Impl {
	public final EditStringOwner owner;

	private final IParser parser;

	private final Object editString;

	private final EObject element;

	public ValidEditStringRunnable(EditStringOwner owner, IParser parser,
			EObject element, Object editString) {
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// The cast to String happens only when run, so a non-String edit string throws
		// ClassCastException at that point.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) editString));
	}
}
