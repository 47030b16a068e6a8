/*
 * A RunnableWithResult that asks a parser whether an edit value is a valid edit string for a model
 * element, and stores the parser's answer as its result. run wraps the element in an
 * EObjectAdapter and casts the value to String, so a value that is not a String fails with
 * ClassCastException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectVersionEditPart$5;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidateEditStringRunnable extends RunnableWithResult.Impl {
    public final ProjectVersionEditPart$5 owner;
    private final IParser parser;
    private final EObject element;
    private final Object editValue;

    public ValidateEditStringRunnable(ProjectVersionEditPart$5 owner, IParser parser, EObject element, Object editValue) {
        this.owner = owner;
        this.parser = parser;
        this.element = element;
        this.editValue = editValue;
    }

    public void run() {
        setResult(this.parser.isValidEditString(new EObjectAdapter(this.element), (String) this.editValue));
    }
}
