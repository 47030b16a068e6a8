/*
 * Wraps a parser's edit-string check as a unit of work whose verdict is stored in the inherited
 * result slot, so a caller can run it, for example inside an EMF transaction, and read the answer
 * afterwards.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ParserValidateRunnable extends RunnableWithResult.Impl
{
	public final ParserValidationOwner owner;
	private final IParser parser;
	private final EObject element;
	private final Object editString;

	public ParserValidateRunnable(ParserValidationOwner owner, IParser parser, EObject element, Object editString)
	{
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run()
	{
		// The element is wrapped in an adapter because the parser takes IAdaptable; a non-String
		// edit value fails the cast with ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String)editString));
	}
}
