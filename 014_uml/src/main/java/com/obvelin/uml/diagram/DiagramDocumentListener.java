/*
 * A transactional listener that refreshes a diagram document when a filtered notification comes
 * from a model object outside the diagram's own resource. For each such notification it sets the
 * document's content to its current content again. Notifiers that are not EObjects are ignored,
 * and so are changes inside the diagram resource.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.diagram.part.ProjectsDocumentProvider$1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.DemultiplexingListener;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;

public final class DiagramDocumentListener extends DemultiplexingListener {
	public final ProjectsDocumentProvider$1 provider;
	private final DiagramDocument document;

	public DiagramDocumentListener(ProjectsDocumentProvider$1 provider,
			NotificationFilter filter,
			DiagramDocument document) {
		super(filter);
		this.provider = provider;
		this.document = document;
	}

	public void handleNotification(TransactionalEditingDomain domain,
			Notification notification) {
		// Resources are compared by identity. An EObject in no resource has a null eResource, so
		// it still triggers the refresh while the diagram sits in a resource.
		if (((notification.getNotifier() instanceof EObject))
				&& (((EObject) notification.getNotifier()).eResource() != this.document
						.getDiagram().eResource()))
			this.document.setContent(this.document.getContent());
	}
}
