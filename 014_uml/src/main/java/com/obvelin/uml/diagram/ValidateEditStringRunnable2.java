/*
 * Wraps a parser's edit-string check as a runnable with a result. run adapts the model element
 * with EObjectAdapter, casts the pending edit value to String and stores the parser's validation
 * status as the result. The caller reads that result after the runnable has run.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyVersionRequirementEditPart$4;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidateEditStringRunnable2 extends RunnableWithResult.Impl {
	public final DependencyVersionRequirementEditPart$4 owner;
	private final IParser parser;

	private final EObject element;

	private final Object editValue;

	public ValidateEditStringRunnable2(DependencyVersionRequirementEditPart$4 owner, IParser parser, EObject element,
			Object editValue) {
		super();
		this.owner = owner;
		this.parser = parser;
		this.element = element;
		this.editValue = editValue;
	}

	@Override
	public void run() {
		// editValue must be a String or null; any other type makes the cast throw
		// ClassCastException.
		setResult(parser.isValidEditString(new EObjectAdapter(element), (String) editValue));
	}
}
