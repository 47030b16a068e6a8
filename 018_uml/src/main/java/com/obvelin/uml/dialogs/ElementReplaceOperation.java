/*
 * Queued step for an element replaced by one with a different name: execute calls replaceElement
 * and undo calls undoReplaceElement, each given the former element and then the replacement.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class ElementReplaceOperation extends ChangeOperation {

    public IJavaElement fromElement;

    public ElementReplaceOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement fromElement, IJavaElement element) {
        super(resourceListener, project, element);
        this.fromElement = fromElement;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ElementReplaceOperation)) {
            return false;
        }
        ElementReplaceOperation change = (ElementReplaceOperation) o;
        // Former elements are matched by reference; replacement, project and done flag are matched
        // through the base comparison.
        return fromElement == change.fromElement && super.equals(o);
    }

    @Override
    protected void execute(ProjectOperationBase operation) {
        operation.replaceElement(fromElement, element);
    }

    @Override
    protected void undo(ProjectOperationBase operation) {
        operation.undoReplaceElement(fromElement, element);
    }
}
