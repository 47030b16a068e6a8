/*
 * Queued removal of an element from a project's model; removeElement and its undo are both skipped
 * for any element that ElementUtil2.isExcluded reports.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public class FilteredElementOperation extends ChangeOperation {

    public FilteredElementOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement element) {
        super(resourceListener, project, element);
    }

    @Override
    protected void execute(ProjectOperationBase operation) {
        // The exclusion test runs at execute and undo time, so the answer at that moment decides.
        if (!ElementUtil2.isExcluded(element)) {
            operation.removeElement(element);
        }
    }

    @Override
    protected void undo(ProjectOperationBase operation) {
        if (!ElementUtil2.isExcluded(element)) {
            operation.undoRemoveElement(element);
        }
    }
}
