/*
 * Collects model update steps and applies them as one batch. The queue methods append adds, moves,
 * replaces and type changes to pendingOperations, or removals to pendingRemovals, register the
 * project in dependents and, when asked, schedule run on the display thread. run swaps in fresh
 * collections, links changed projects to the projects they require, opens an update on each
 * changed project, undoes every step, executes those not done, closes the updates, refreshes
 * project models and then applies removals. dependents is cleared at the end of run, so
 * dependencies are worked out again for each batch.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.JavaResourceChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;

public class PendingChangeQueue implements Runnable {
    /**
     * Maps each project that had a step queued to the set of projects found in run to require it;
     * the queue methods add empty sets and run fills them.
     */
    protected HashMap dependents;
    protected boolean busy;
    protected HashSet pendingRemovals;

    public Vector pendingOperations;

    final JavaResourceChangeListener resourceListener;

    public PendingChangeQueue(JavaResourceChangeListener resourceListener) {
        this.resourceListener = resourceListener;
        pendingRemovals = new HashSet();
        pendingOperations = new Vector();
        busy = false;
        dependents = new HashMap();
    }

    public void queueAdd(IProject project, IJavaElement element, boolean asynchronous) {
        ElementOperation eo = new ElementOperation(resourceListener, project, element);
        // An equal pending add is taken out and appended again, so the element moves to the end of
        // the list.
        if (pendingOperations.contains(eo)) {
            pendingOperations.remove(eo);
        }
        pendingOperations.add(eo);

        if (!dependents.containsKey(project))
            dependents.put(project, new HashSet());

        // pendingOperations cannot be empty right after the add, so only the asynchronous flag
        // decides whether run is scheduled.
        if (!pendingOperations.isEmpty() && asynchronous) {
            Display display = Display.getDefault();
            if (display != null) {
                display.asyncExec(this);
            }
        }
    }

    public void queueRemove(IProject project, IJavaElement element, boolean asynchronous) {
        FilteredElementOperation feo = new FilteredElementOperation(resourceListener, project, element);
        if (!pendingRemovals.contains(feo)) {
            pendingRemovals.add(feo);
        }

        if (!dependents.containsKey(project))
            dependents.put(project, new HashSet());

        if (asynchronous) {
            Display display = Display.getDefault();
            if (display != null) {
                display.asyncExec(this);
            }
        }
    }

    public void queueMove(IProject project, IJavaElement fromelement, IJavaElement toElement, boolean asynchronous) {
        ChangeOperation em = new ElementMoveOperation(resourceListener, project, fromelement, toElement);
        // Unlike queueAdd, only the last pending step is compared, so an equal move is dropped
        // only when it directly repeats the previous one; for example move A to B, then a type
        // change, then move A to B again keeps both moves.
        Object tc = (pendingOperations.isEmpty() ? null : pendingOperations.lastElement());
        if (tc == null || !em.equals(tc)) {
            pendingOperations.add(em);
        }

        if (!dependents.containsKey(project))
            dependents.put(project, new HashSet());
        if (asynchronous) {
            Display display = Display.getDefault();
            if (display != null) {
                display.asyncExec(this);
            }
        }
    }

    public void queueReplace(IProject project, IJavaElement formerelement, IJavaElement replacement, boolean asynchronous) {
        ChangeOperation er = new ElementReplaceOperation(resourceListener, project, formerelement, replacement);
        // Same last-step check as queueMove: only a direct repeat of the previous step is dropped.
        Object tc = (pendingOperations.isEmpty() ? null : pendingOperations.lastElement());
        if (tc == null || !er.equals(tc)) {
            pendingOperations.add(er);
        }

        if (!dependents.containsKey(project))
            dependents.put(project, new HashSet());

        if (asynchronous) {
            Display display = Display.getDefault();
            if (display != null) {
                display.asyncExec(this);
            }
        }
    }

    public void queueChange(IProject project, IJavaElement element, boolean asynchronous) {
        ChangeOperation tc1 = new TypeOperation(resourceListener, project, element);
        // Same last-step check as queueMove, applied to type changes.
        Object tc2 = (pendingOperations.isEmpty() ? null : pendingOperations.lastElement());
        if (tc2 == null || !tc1.equals(tc2)) {
            pendingOperations.add(tc1);
        }
        if (!dependents.containsKey(project))
            dependents.put(project, new HashSet());
        if (asynchronous) {
            Display display = Display.getDefault();
            if (display != null) {
                display.asyncExec(this);
            }
        }
    }

    public void run() {
        // Returns at once when nothing is pending, so calls scheduled by several queue methods
        // after one batch has already run do nothing.
        if (pendingOperations.isEmpty() && pendingRemovals.isEmpty())
            return;

        // The pending collections are replaced before any work, so steps queued while this batch
        // runs go to the next batch instead of into the collections being iterated.
        HashSet removals = pendingRemovals;
        Vector operations = pendingOperations;

        pendingRemovals = new HashSet();
        pendingOperations = new Vector();

        IProgressMonitor monitor = UMLPlugin.progressMonitor;
        IWorkspaceRoot root = UMLPlugin.getWorkspace().getRoot();

        HashSet projectSet = new HashSet();
        HashSet changedprojects = new HashSet();
        ArrayList projects = new ArrayList();
        // changedprojects holds the project of each queued step; removals are not counted, so a
        // batch of only removals opens no updates.
        for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
            ChangeOperation change = (ChangeOperation) iterator.next();
            changedprojects.add(change.project);
        }
        // Workspace projects are scanned in root order. Each changed project that is not ignored
        // has its required projects looked up, and it is added to the dependents set of each
        // required project that already has an entry.
        IProject[] roots = root.getProjects();
        for (int i = 0; i < roots.length; i++) {
            IProject mainproj = roots[i];

            // Filter
            if (changedprojects.contains(mainproj) && !resourceListener.shouldIgnoreProject(mainproj)) {
                IJavaProject jProject;
                try {
                    projectSet.add(mainproj);

                    jProject = (JavaCore.create(mainproj));
                    String[] requiredProjectNames = jProject.getRequiredProjectNames();
                    for (int j = 0; j < requiredProjectNames.length; j++) {
                        IProject rProj = root.getProject(requiredProjectNames[j]);
                        HashSet depend = (HashSet) dependents.get(rProj);
                        if (depend != null) {
                            depend.add(mainproj);
                            projectSet.add(mainproj);
                        }
                    }
                } catch (JavaModelException e1) {
                    // On failure the project gets no update opened and is left out of projects,
                    // although it is already in projectSet.
                    e1.printStackTrace();
                    continue;
                }
                // beginUpdate is called here, and its matching endUpdate only after every step has
                // run.
                ProjectOperationBase projectOperation = AnnotationUtil.getProjectOperation(mainproj);
                projectOperation.beginUpdate();
                projects.add(projectOperation);
            }
        }

        // Every step of the batch is undone before any is executed; then each step not yet marked
        // done is executed once across its project and dependents and marked done.
        for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
            ChangeOperation tc = (ChangeOperation) iterator.next();
            if (resourceListener.shouldIgnoreProject(tc.project))
                continue;
            tc.undoAll(dependents);
        }

        for (Iterator iterator = operations.iterator(); iterator.hasNext();) {
            ChangeOperation cop = (ChangeOperation) iterator.next();
            if (resourceListener.shouldIgnoreProject(cop.project))
                continue;
            if (!cop.isDone()) {
                cop.executeAll(dependents);
                cop.setDone(true);

            }
        }
        // Updates are closed in the order they were opened, with the plugin's shared progress
        // monitor.
        for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
            ProjectOperationBase opt = (ProjectOperationBase) iterator.next();
            opt.endUpdate(monitor);
        }
        // After the updates close, the model of each project in projectSet is refreshed, except
        // ignored ones.
        for (Iterator iterator = projectSet.iterator(); iterator.hasNext();) {
            IProject proj = (IProject) iterator.next();
            if (resourceListener.shouldIgnoreProject(proj))
                continue;
            ProjectModelFacade.updateProject(proj);
        }

        // every pending removal is applied
        Iterator removalIterator = removals.iterator();
        // Removals run after the model refresh and outside the begin and end update pair, still
        // using the dependents found for this batch before they are cleared.
        while (removalIterator.hasNext()) {
            ChangeOperation tc = (ChangeOperation) removalIterator.next();
            if (!resourceListener.shouldIgnoreProject(tc.project))
                tc.executeAll(dependents);
        }
        dependents.clear();
    }
}
