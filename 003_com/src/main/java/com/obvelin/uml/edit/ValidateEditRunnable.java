/*
 * Wraps a parser's isValidEditString check so it can run through a transactional editing domain,
 * and passes the resulting status back as the runnable's result.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.jface.viewers.ICellEditorValidator;

public final class ValidateEditRunnable extends RunnableWithResult.Impl {
    private final IParser editParser;
    public final ICellEditorValidator owner;
    private final EObject element;
    private final Object editValue;

    public ValidateEditRunnable(ICellEditorValidator owner, IParser editParser, EObject element, Object editValue) {
        this.owner = owner;
        this.editParser = editParser;
        this.element = element;
        this.editValue = editValue;
    }

    public void run() {
        // The edit value is cast to String here, so it must be a String when the runnable is run.
        setResult(editParser.isValidEditString(new EObjectAdapter(element), (String) editValue));
    }
}
