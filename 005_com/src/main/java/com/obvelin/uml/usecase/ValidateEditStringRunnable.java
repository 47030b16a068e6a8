/*
 * Runs an IParser's edit string check on one model element as a RunnableWithResult, so the boolean
 * answer is read back through getResult once run has finished.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

public final class ValidateEditStringRunnable extends RunnableWithResult.Impl {

    private final IParser parser;
    private final Object editText;
    private final EObject element;
    public final ExtendLabelTextValidator owner;

    public ValidateEditStringRunnable(ExtendLabelTextValidator owner,
            IParser parser, EObject element, Object editText) {
        super();
        this.owner = owner;
        this.parser = parser;
        this.element = element;
        this.editText = editText;
    }

    public void run() {
        // editText must be a String or the cast fails; the element is wrapped in an EObjectAdapter
        // for the parser.
        setResult(this.parser.isValidEditString(new EObjectAdapter(
                this.element), (String) editText));
    }
}
