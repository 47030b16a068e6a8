/*
 * Document provider for the diagram editor. A save writes the diagram through the superclass and
 * then every other loaded resource in the editing domain. A save locks all of their workspace
 * files with one combined scheduling rule. Each document also gets a listener for SET
 * notifications. createFileInfo builds that listener and starts it right away; the listener adds
 * and removes itself from the editing domain's resource set in startListening and stopListening.
 */
package com.obvelin.uml.project.projects.diagram.part;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.obvelin.uml.diagram.DiagramDocumentListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.DemultiplexingListener;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramModificationListener;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IFileEditorInput;

public class ProjectsDocumentProvider extends
		FileDiagramDocumentProvider {
	/**
	 * Overriden to save diagram and all dependent resources,
	 * i.e. model resource.
	 */
	@Override
	public void saveDocumentToFile(IDocument doc, IFile file,
			boolean overwrite, IProgressMonitor monitor) throws CoreException {

		// The diagram's own resource is found here so the loop below can skip it, since the
		// superclass call has already saved it.
		Resource diagramResource = ((Diagram) doc.getContent()).eResource();
		List resources = ((IDiagramDocument) doc).getEditingDomain()
				.getResourceSet().getResources();
		// One unit is set aside for the superclass save plus one per resource, and skipped
		// resources still report their unit; for example, 3 resources give 4 units.
		monitor.beginTask("Saving diagram", resources.size() + 1);
		super.saveDocumentToFile(doc, file, overwrite, new SubProgressMonitor(
				monitor, 1));

		for (Iterator it = resources.iterator(); it.hasNext();) {
			Resource nextResource = (Resource) it.next();
			monitor.setTaskName("Saving "
					+ nextResource.getURI());
			// Resources that are not loaded are skipped rather than saved.
			if (nextResource == diagramResource || !nextResource.isLoaded()) {
				monitor.worked(1);
				continue;
			}
			try {
				nextResource.save(Collections.EMPTY_MAP);
			} catch (IOException e) {
				ProjectsDiagramEditorPlugin.getInstance().logError(
						"Unable to save resource: " //$NON-NLS-1$
								+ nextResource.getURI(), e);
				// The first failure is logged and rethrown with the bundle's symbolic name. The
				// resources after it stay unsaved, and monitor.done is not reached.
				throw new CoreException(new Status(IStatus.ERROR,
						ProjectsDiagramEditorPlugin.getInstance().getBundle()
								.getSymbolicName(), 0,
						"Unable to save resource: " //$NON-NLS-1$
								+ nextResource.getURI(), e));
			}
			monitor.worked(1);
		}

		monitor.done();
	}

	/**
	 * Overriden to give scheduling rules for all resources of the document.
	 */
	@Override
	public ISchedulingRule getSaveRule(Object element) {
		IDiagramDocument document = getDiagramDocument(element);
		// Without a document or diagram, the superclass rule is used.
		if (document != null && document.getDiagram() != null) {
			Collection rules = new ArrayList();
			for (Iterator it = document.getEditingDomain().getResourceSet()
					.getResources().iterator(); it.hasNext();) {
				IFile resourceFile = WorkspaceSynchronizer
						.getFile((Resource) it.next());
				// Resources that map to no workspace file add no rule.
				if (resourceFile == null) {
					continue;
				}
				rules.add(getSaveRuleForResource(resourceFile));
			}
			// All per-file rules are joined into one MultiRule, so the whole save runs under a
			// single rule.
			return new MultiRule((ISchedulingRule[]) rules
					.toArray(new ISchedulingRule[rules.size()]));
		}

		return super.getSaveRule(element);
	}

	/**
	 * Overriden to listen for modifications of the diagram document.
	 */
	public FileInfo createFileInfo(IDocument document,
			FileSynchronizer synchronizer, IFileEditorInput input) {
		// The check runs only when assertions are enabled; otherwise a document of another type
		// fails at the cast below.
		assert document instanceof DiagramDocument;

		FileDiagramModificationListener diagramListener = new FileDiagramModificationListener(
				this, (DiagramDocument) document, input) {
			private DemultiplexingListener modificationListener = null;

			{
				// The instance initializer builds a DiagramDocumentListener that only receives SET
				// notifications from this document's editing domain.
				DiagramDocument diagramDocument = (DiagramDocument) document;
				NotificationFilter modificationFilter = NotificationFilter
						.createEventTypeFilter(Notification.SET);
				modificationListener = new DiagramDocumentListener(this,
						modificationFilter, diagramDocument);
			}

			@Override
			public void startListening() {
				// The resource set listener is added after the superclass starts and removed
				// before it stops, so the two registrations start and stop in mirrored order.
				super.startListening();
				getEditingDomain().addResourceSetListener(modificationListener);
			}

			@Override
			public void stopListening() {
				getEditingDomain()
						.removeResourceSetListener(modificationListener);
				super.stopListening();
			}

		};
		DiagramFileInfo info = new DiagramFileInfo(document,
				synchronizer, diagramListener);
		// Listening starts before the info is returned, so callers get a listener that is already
		// attached.
		diagramListener.startListening();
		return info;
	}

	/**
	 * Get the correct scheduling rule for a resource associated with a Diagram
	 * Document.
	 */
	private ISchedulingRule getSaveRuleForResource(IResource file) {
		if (file.exists() && file.isSynchronized(IResource.DEPTH_ZERO)) {
			// A file that exists and is in sync with the file system only needs a modify rule.
			return fResourceRuleFactory.modifyRule(file);
		}

		// Otherwise the walk climbs while the parent is missing. The create rule
		// then covers the highest resource reached. For example, with folder b missing under
		// existing folder a, the rule for a/b/c.pdd is taken on b.
		IResource parent = file;
		do {
			file = parent;
			parent = file.getParent();
		} while (parent != null && (!parent.exists()));

		return fResourceRuleFactory.createRule(file);
	}
	
	
}
