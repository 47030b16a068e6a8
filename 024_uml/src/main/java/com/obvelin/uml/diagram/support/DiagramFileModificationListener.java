/*
 * Watches a diagram file for modification and also refreshes the document when a value is set on
 * an object outside the diagram resource. The refresh listener is built once in the constructor.
 * It is attached to the editing domain's resource set only between startListening and
 * stopListening.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDocumentProvider;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.DemultiplexingListener;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramModificationListener;
import org.eclipse.ui.IFileEditorInput;

public class DiagramFileModificationListener extends
        FileDiagramModificationListener {
    final ProjectsDocumentProvider documentProvider;

    private DemultiplexingListener listener = null;

    /**
     * Two providers are passed in: thisProvider goes to the superclass, while provider is kept in
     * documentProvider.
     */
    public DiagramFileModificationListener(ProjectsDocumentProvider provider,
            ProjectsDocumentProvider thisProvider, DiagramDocument document,
            IFileEditorInput editorInput) {
        super(thisProvider, document, editorInput);
        documentProvider = provider;
        final DiagramDocument doc = document;
        // refresh document contents when something is set on an object
        // outside the diagram resource
        NotificationFilter resourceContentChangeFilter = NotificationFilter
                .createEventTypeFilter(Notification.SET);
        listener = new DiagramContentRefreshListener(DiagramFileModificationListener.this,
                resourceContentChangeFilter, doc);

    }

    @Override
    public void startListening() {
        super.startListening();
        // The extra listener is added after the superclass starts and removed before it stops, so
        // it is registered only while the superclass is listening.
        getEditingDomain().addResourceSetListener(listener);
    }

    @Override
    public void stopListening() {
        getEditingDomain().removeResourceSetListener(listener);
        super.stopListening();
    }
}
