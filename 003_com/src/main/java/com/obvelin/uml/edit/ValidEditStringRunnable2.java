/*
 * Wraps one parser validity check as a RunnableWithResult, storing the parser's isValidEditString
 * verdict for the given element and edit value as its result. The owner is stored but never read
 * here.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidEditStringRunnable2 extends RunnableWithResult.Impl {
	public final ParserEditOwner owner;
	
	public ValidEditStringRunnable2(ParserEditOwner owner,IParser parser,EObject element,Object value){
		super();
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editValue = value;
	}

	private final IParser parser;
	private final EObject element;
	private final Object editValue;

	public void run() {
		// The edit value must be a String, or the cast throws.
		setResult(parser.isValidEditString(new EObjectAdapter(element),
				(String) editValue));
	}
}
