/*
 * Refreshes the projects editor's outline whenever children are added to or removed from a
 * Diagram. The editor attaches this adapter in setInput and detaches it in dispose. The outline is
 * refreshed only if it is not already updating and its control exists and is undisposed.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;

public class ProjectsDiagramContentAdapter extends EContentAdapter {
    public final ProjectsDiagramEditor editor;

    ProjectsDiagramContentAdapter(ProjectsDiagramEditor editor) {
        super();
        this.editor = editor;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.emf.ecore.util.EContentAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    public void notifyChanged(Notification notification) {
        switch (notification.getEventType()) {
        case Notification.ADD:
        case Notification.ADD_MANY:
        case Notification.REMOVE:
        case Notification.REMOVE_MANY: {
            // Only changes whose notifier is the Diagram itself count, so changes inside contained
            // model objects do not refresh the outline.
            if (notification.getNotifier() instanceof Diagram
                    && editor.getOutlinePage(editor) != null) {
                if (!editor.getOutlinePage(editor).isUpdating()
                        && editor.getOutlinePage(editor).getControl() != null
                        && !editor.getOutlinePage(editor).getControl()
                                .isDisposed()) {
                    editor.getOutlinePage(editor).refreshOutline();
                }
            }
        }
            break;
        default:
            break;
        }
    }

}
