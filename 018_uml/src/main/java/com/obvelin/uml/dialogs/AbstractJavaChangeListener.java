package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;

/**
 * Base for JDT element-change listeners. It filters events by project, then hands each one to the
 * display thread, where deltaProcessor dispatches it by delta kind.
 */
public abstract class AbstractJavaChangeListener implements IElementChangedListener {
    /**
     * Assigned by subclass constructors before they register; processEvent dereferences it.
     */
    protected DeltaVisitor deltaProcessor;

    final JavaResourceChangeListener resourceListener;

    AbstractJavaChangeListener(JavaResourceChangeListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    /**
     * Stop listening to Java changes.
     */
    public void unregister() {
        JavaCore.removeElementChangedListener(this);
    }

    /**
     * Return the project affected by the given delta, searching its children if needed.
     */
    protected IProject findProject(IJavaElementDelta changeDelta) {
        // The delta's own element decides first. Children are searched depth-first, affected
        // before changed, only when it has no Java project; null if none is found.
        IJavaProject javaProject = changeDelta.getElement().getJavaProject();
        if (javaProject != null)
            return javaProject.getProject();
        IJavaElementDelta[] deltaArr = changeDelta.getAffectedChildren();
        for (int i = 0; i < deltaArr.length; i++) {
            IProject project = findProject(deltaArr[i]);
            if (project != null) {
                return project;
            }
        }
        deltaArr = changeDelta.getChangedChildren();
        for (int i = 0; i < deltaArr.length; i++) {
            IProject project = findProject(deltaArr[i]);
            if (project != null) {
                return project;
            }
        }
        return null;
    }

    /**
     * Schedule the processing of a Java element change on the display thread, unless its project is ignored.
     * 
     * @param e The Java element change description.
     */
    public void elementChanged(ElementChangedEvent e) {

        IProject project = findProject(e.getDelta());

        if (resourceListener.shouldIgnoreProject(project))
            return;
        // Work is deferred with asyncExec, so this returns at once and the delta is read later on
        // the display thread.
        Display.getDefault().asyncExec(new DeltaTask(this, e));
    }

    /**
     * Handle a Java change event.
     * 
     * @param event The Java element change event to process.
     */
    protected void processEvent(ElementChangedEvent event) {
        IJavaElementDelta delta = (IJavaElementDelta) event.getSource();
        try {
            // Kinds other than ADDED, REMOVED and CHANGED are ignored.
            switch (delta.getKind()) {
                case IJavaElementDelta.ADDED:
                    deltaProcessor.elementAdded(delta);
                    break;
                case IJavaElementDelta.REMOVED:
                    deltaProcessor.elementRemoved(delta);
                    break;
                case IJavaElementDelta.CHANGED:
                    deltaProcessor.elementChanged(delta);
                    break;
            }
        } catch (Exception ex) {
            // Any exception is logged here, so one bad delta does not escape into the display
            // thread.
            TraceLog.log(ex);
        }
    }
}
