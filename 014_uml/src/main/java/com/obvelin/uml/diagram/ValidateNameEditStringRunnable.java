/*
 * Runs a parser's validity check of a name edit string for one model element and keeps the outcome
 * as this runnable's result, readable once run finishes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart$5;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidateNameEditStringRunnable extends RunnableWithResult.Impl {

	final public ProjectNameEditPart$5 editPart;

	public ValidateNameEditStringRunnable(ProjectNameEditPart$5 editPart, IParser parser, EObject eObject, Object editString) {
		this.editPart = editPart;
		this.parser = parser;
		this.element = eObject;
		this.editString = editString;
	}

	private final IParser parser;
	private final EObject element;
	private final Object editString;

	@Override
	public void run() {

		// The element is adapted through EObjectAdapter, and editString must be a String or the
		// cast throws ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String) editString));
	}
}
