/*
 * Wraps a parser's edit-string check in a runnable that returns a result, so the check can run
 * inside an editing-domain transaction and the outcome can be read afterwards with getResult.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class EditStringValidator extends RunnableWithResult.Impl
{
	public final EditStringContext context;
	private final IParser parser;
	private final EObject element;
	private final Object editString;

	public EditStringValidator(EditStringContext editstringcontext, IParser iparser, EObject eobject, Object obj)
	{
		super();
		this.context = editstringcontext;
		this.parser = iparser;
		this.element = eobject;
		this.editString = obj;
	}

	public void run()
	{
		// The element is adapted so the parser can read it; the edit string must be a String, or
		// the cast throws.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String)editString));
	}
}
