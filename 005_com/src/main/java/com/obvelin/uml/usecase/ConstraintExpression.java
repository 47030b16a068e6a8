package com.obvelin.uml.usecase;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ETypedElement;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;

/**
 * An expression text with the classifier it is evaluated on and the types of the variables it may
 * use; the status tells whether the text could be understood.
 */
public abstract class ConstraintExpression {

	private final String expressionText;

	private final EClassifier context;

	private final Map environment;

	private IStatus status = Status.OK_STATUS;

	protected ConstraintExpression(String expressionText, EClassifier context, Map environment) {
		this.expressionText = expressionText;
		this.context = context;
		this.environment = environment;
	}

	public String getExpressionText() {
		return expressionText;
	}

	public EClassifier getContext() {
		return context;
	}

	/**
	 * Variable names mapped to their classifiers.
	 */
	public Map getEnvironment() {
		return environment;
	}

	public IStatus getStatus() {
		return status;
	}

	protected void setStatus(int severity, String message, Throwable throwable) {
		status = new Status(severity, UMLUseCaseDiagramEditorPlugin.ID, 0,
				message == null ? "" : message, throwable); //$NON-NLS-1$
	}

	/**
	 * The value of the expression on the context object, with the variables bound to the given
	 * values; null when it cannot be evaluated.
	 */
	public abstract Object evaluate(Object context, Map variables);

	/**
	 * The value as the typed element takes it; this base class leaves it as it is.
	 */
	public Object normalizeValue(Object value, ETypedElement typedElement) {
		return value;
	}
}
