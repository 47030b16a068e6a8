/*
 * Base for one queued edit to a project's model. Subclasses supply execute and undo against a
 * ProjectOperationBase, and executeAll and undoAll apply that step to the element's own project
 * and then to each project recorded as depending on it. The done flag lets PendingChangeQueue run
 * a step once per batch, and equality compares done, element and project so the queue can drop a
 * repeated step.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;

public abstract class ChangeOperation {
    IProject project;
    protected boolean done;

    public IJavaElement element;

    final JavaResourceChangeListener resourceListener;

    public ChangeOperation(JavaResourceChangeListener resourceListener, IProject project, IJavaElement element) {
        this.resourceListener = resourceListener;
        done = false;
        this.project = project;
        this.element = element;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChangeOperation)) {
            return false;
        }
        ChangeOperation operation = (ChangeOperation) o;
        // equals dereferences this object's element and project, so both must be non-null. Two
        // operations for the same element and project are equal only while their done flags match,
        // so a finished step does not hide a fresh one.
        return done == operation.done && element.equals(operation.element)
                && project.equals(operation.project);
    }

    protected abstract void execute(ProjectOperationBase operation);

    protected abstract void undo(ProjectOperationBase operation);

    /*
     * Run whatever action this element needs on its project and on the projects depending on it.
     */
    public void executeAll(HashMap dependents) {
        // An ignored own project is skipped, but the dependents lookup below still runs, so
        // dependent projects that are not ignored get the step anyway.
        if (!resourceListener.shouldIgnoreProject(project))
            execute(AnnotationUtil.getProjectOperation(project));
        // dependents maps a project to the set of projects that require it; a project with no
        // entry has no dependents to update and the method ends here.
        HashSet set = (HashSet) dependents.get(project);
        if (set == null) {
            return;
        }
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            IProject mainproj = (IProject) iterator.next();
            if (!resourceListener.shouldIgnoreProject(mainproj))
                execute(AnnotationUtil.getProjectOperation(mainproj));
        }
    }

    /*
     * Run the undo action of this element on its project and on the projects depending on it.
     */
    public void undoAll(HashMap dependents) {
        if (!resourceListener.shouldIgnoreProject(project))
            undo(AnnotationUtil.getProjectOperation(project));
        HashSet set = (HashSet) dependents.get(project);
        if (set == null) {
            return;
        }
        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            IProject mainproj = (IProject) iterator.next();
            if (!resourceListener.shouldIgnoreProject(mainproj))
                undo(AnnotationUtil.getProjectOperation(mainproj));
        }
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean b) {
        done = b;
    }
}
