/*
 * Runs the parser's validity check for a project name edit string inside the editing domain and
 * stores the status as its result. ProjectNameCellEditValidator reads the code and message from
 * that result.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

class ProjectNameValidationRunnable extends RunnableWithResult.Impl {

	final ProjectNameCellEditValidator validator;

	private final IParser parser;
	private final EObject semanticElement;
	private final Object value;

	ProjectNameValidationRunnable(ProjectNameCellEditValidator validator,
			IParser parser, EObject element, Object value) {
		this.validator = validator;
		this.parser = parser;
		this.semanticElement = element;
		this.value = value;
	}

	public void run() {
		// The cast assumes a String, which the validator checks before creating this runnable;
		// wrapping gives the parser an IAdaptable view of the element.
		setResult(parser.isValidEditString(new EObjectAdapter(semanticElement),
				(String) value));
	}

}
