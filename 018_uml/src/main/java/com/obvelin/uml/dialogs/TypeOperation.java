/*
 * Queued step that refreshes a type in a project's model through changeType, with undoChangeType
 * as its reverse.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class TypeOperation extends ChangeOperation {

    public TypeOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement element) {
        super(resourceListener, project, element);
    }

    @Override
    protected void execute(ProjectOperationBase operation) {
        // The element is cast to IType, so only types may be queued here; DeltaProcessor widens
        // members to their enclosing type before queueing a change.
        operation.changeType((IType) element, false);
    }

    @Override
    protected void undo(ProjectOperationBase operation) {
        operation.undoChangeType((IType) element);
    }
}
