/*
 * Validates a proposed edit string for a model object with a GMF parser inside a runnable that
 * returns a result. run stores the parser's IStatus, and the caller reads it through getResult
 * afterwards.
 */
package com.obvelin.uml.edit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ParserValidityCheck extends RunnableWithResult.Impl {

	public final ValidityOwner owner;

	private final IParser parser;

	private final EObject editedObject;

	private final Object newValue;

	public ParserValidityCheck(ValidityOwner owner, IParser parser,
			EObject editedObject, Object newValue) {
		super();
		this.owner = owner;
		this.parser = parser;
		this.editedObject = editedObject;
		this.newValue = newValue;
	}

	public void run() {
		// newValue is cast to String, so any other type throws ClassCastException here, while null
		// passes through to the parser.
		IStatus validEditString = parser.isValidEditString(new EObjectAdapter(
				editedObject), (String) newValue);
		setResult(validEditString);
	}
}
