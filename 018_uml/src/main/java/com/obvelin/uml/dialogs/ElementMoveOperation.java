/*
 * Queued step for an element that moved: execute calls moveElement and undo calls undoMoveElement
 * on the project operation, both given the old element first and the new one second.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class ElementMoveOperation extends ChangeOperation {

    public IJavaElement fromElement;

    public ElementMoveOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement fromElement, IJavaElement element) {
        super(resourceListener, project, element);
        this.fromElement = fromElement;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ElementMoveOperation)) {
            return false;
        }
        ElementMoveOperation change = (ElementMoveOperation) o;
        // The old ends are compared by reference, and the new element, project and done flag
        // through the base equality.
        return fromElement == change.fromElement && super.equals(o);
    }

    @Override
    protected void execute(ProjectOperationBase operation) {
        operation.moveElement(fromElement, element);
    }

    @Override
    protected void undo(ProjectOperationBase operation) {
        operation.undoMoveElement(fromElement, element);
    }
}
