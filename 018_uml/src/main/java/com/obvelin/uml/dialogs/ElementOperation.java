/*
 * Queued step that adds an element to a project's model, with undoAddElement as its reverse.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class ElementOperation extends ChangeOperation {

    public ElementOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement element) {
        // Stores the primary element, so operations built from a working-copy element and from its
        // primary element compare equal.
        super(resourceListener, project, element.getPrimaryElement());
    }

    @Override
    public void execute(ProjectOperationBase operation) {
        operation.addElement(element, true);
    }

    @Override
    public void undo(ProjectOperationBase operation) {
        operation.undoAddElement(element);
    }
}
