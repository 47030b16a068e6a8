/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor;

import java.io.IOException;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;

/**
 * A diagram editor of a workspace file: the document provider loads the file's diagram in the editor's
 * editing domain, and the viewer shows it through the edit parts the edit part providers create.
 */
public class FileDiagramEditor extends DiagramEditor {

	private IDocumentProvider documentProvider = new FileDiagramDocumentProvider();

	private IDiagramDocument document;

	public FileDiagramEditor(boolean hasFlyoutPalette) {
		setEditDomain(new org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain(this));
	}

	protected void setInput(IEditorInput input) {
		try {
			doSetInput(input, true);
		} catch (CoreException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Takes the input, and the diagram document its document provider gives for it; a diagram that cannot be
	 * read fails with its cause.
	 */
	protected void doSetInput(IEditorInput input, boolean releaseEditorContents) throws CoreException {
		super.setInput(input);
		setDocumentProvider(input);
		try {
			document = documentProvider instanceof FileDiagramDocumentProvider
				? ((FileDiagramDocumentProvider) documentProvider).getDiagramDocument(input, createEditingDomain())
				: (IDiagramDocument) documentProvider.getDocument(input);
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor", //$NON-NLS-1$
				IStatus.ERROR, String.valueOf(e.getMessage()), e));
		}
	}

	/**
	 * The editing domain a workspace file's diagram is loaded in.
	 */
	public TransactionalEditingDomain createEditingDomain() {
		return DiagramEditingDomainFactory.getInstance().createEditingDomain();
	}

	/**
	 * Chooses the document provider for the input; the editor keeps its provider of workspace files.
	 */
	protected void setDocumentProvider(IEditorInput input) {
	}

	protected void setDocumentProvider(IDocumentProvider documentProvider) {
		this.documentProvider = documentProvider;
	}

	public Diagram getDiagram() {
		return document == null ? super.getDiagram() : document.getDiagram();
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		Diagram diagram = getDiagram();
		getGraphicalViewer().setRootEditPart(diagram == null ? new DiagramRootEditPart()
				: new DiagramRootEditPart(diagram.getMeasurementUnit()));
		getGraphicalViewer().setEditPartFactory(EditPartService.getInstance());
	}

	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		getGraphicalViewer().setContents(getDiagram());
	}

	/**
	 * Each change of the command stack may change whether the editor is dirty.
	 */
	public void commandStackChanged(EventObject event) {
		super.commandStackChanged(event);
		firePropertyChange(PROP_DIRTY);
	}

	/**
	 * Writes the workspace resources of the diagram's resource set (the diagram file and the model it shows).
	 */
	public void doSave(IProgressMonitor monitor) {
		for (Iterator it = getDiagram().eResource().getResourceSet().getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (resource.getURI().isPlatformResource()) {
				try {
					resource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					throw new WrappedException(e);
				}
			}
		}
		getCommandStack().markSaveLocation();
	}
}
