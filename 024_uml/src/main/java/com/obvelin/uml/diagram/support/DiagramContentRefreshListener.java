/*
 * Refreshes an open diagram document when a SET change reaches a model object stored outside the
 * diagram's own resource.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.DemultiplexingListener;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;

class DiagramContentRefreshListener extends DemultiplexingListener {

	final DiagramFileModificationListener modificationListener;

	private final DiagramDocument document;

	DiagramContentRefreshListener(DiagramFileModificationListener other,
	  NotificationFilter filter, DiagramDocument thisDocument) {
		super(filter);
		modificationListener = other;
		document = thisDocument;
	}

	protected void handleNotification(TransactionalEditingDomain domain,
	  Notification notification) {
		// Notifiers that are not EObjects are ignored, as are objects inside the diagram resource;
		// the filter passed to the constructor already limits calls to the events it selects.
		if (notification.getNotifier() instanceof EObject
		  && ((EObject) notification.getNotifier()).eResource() != document
		    .getDiagram().eResource()) {
			// Setting the document's current content again tells the document's listeners that its
			// content changed.
			document.setContent(document.getContent());
		}
	}
}
