/*
 * Captures an owner, parser, object and value at construction. When run, it stores the parser's
 * status for that value as the runnable's result, which is read afterwards through getResult.
 */
package com.obvelin.uml.obf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/**
 * Checks an edit string with the parser and keeps the resulting status as its result.
 */
public final class DirectEditValidityRunnable extends RunnableWithResult.Impl {

	final public DirectEditTextValidator owner;

	private final EObject object;

	private final Object value;

	private final IParser parser;

	public DirectEditValidityRunnable(DirectEditTextValidator owner,
			IParser parser, EObject object, Object value) {
		this.owner = owner;
		this.parser = parser;
		this.object = object;
		this.value = value;
	}

	public void run() {
		// The value must be a String; any other type fails the cast with a ClassCastException
		// before the parser is asked.
		setResult(parser.isValidEditString(
				new EObjectAdapter(object), (String) value));
	}

}
