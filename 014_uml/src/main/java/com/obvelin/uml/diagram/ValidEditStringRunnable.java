/*
 * Asks a parser whether an edit string is valid for a model element and stores the parser's status
 * as the result, read afterwards through the RunnableWithResult interface.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionPointEditPart$1;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidEditStringRunnable extends
		RunnableWithResult.Impl {
	public final ExtensionPointEditPart$1 outer;
	private final IParser parser;
	private final EObject element;
	private final Object editString;

	public ValidEditStringRunnable(ExtensionPointEditPart$1 outer,
			IParser parser, EObject element, Object editString) {
		this.outer = outer;
		this.parser = parser;
		this.element = element;
		this.editString = editString;
	}

	public void run() {
		// The element is wrapped in an EObjectAdapter because the parser takes an IAdaptable;
		// editString must be a String or null, or the cast throws ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(
				element), (String) editString));
	}
}
