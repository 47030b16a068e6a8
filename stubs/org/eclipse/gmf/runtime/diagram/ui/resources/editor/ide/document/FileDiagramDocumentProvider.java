/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IFileEditorInput;

/**
 * Provides diagram documents of workspace files: the first request for a file's document loads the file in a
 * new diagram editing domain, and the document holds the first diagram of it. Saving a document writes the
 * resource of its diagram.
 */
public class FileDiagramDocumentProvider extends FileDocumentProvider {

	/**
	 * What the provider keeps of a connected diagram file, with the listener of its document.
	 */
	public class DiagramFileInfo extends FileInfo {

		public DiagramModificationListener fListener;

		public DiagramFileInfo(IDocument document, FileSynchronizer fileSynchronizer,
				DiagramModificationListener listener) {
			super(document, fileSynchronizer);
			fListener = listener;
		}
	}

	private final Map documents = new HashMap();

	public IDocument getDocument(Object element) {
		return getDiagramDocument(element);
	}

	protected IDiagramDocument getDiagramDocument(Object element) {
		return getDiagramDocument(element, null);
	}

	/**
	 * The document of the file, loaded on the first request in the given editing domain, or in a new diagram
	 * editing domain when none is given.
	 */
	public IDiagramDocument getDiagramDocument(Object element, TransactionalEditingDomain editingDomain) {
		IDiagramDocument document = (IDiagramDocument) documents.get(element);
		if (document == null && element instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) element).getFile();
			TransactionalEditingDomain domain = editingDomain != null ? editingDomain
				: DiagramEditingDomainFactory.getInstance().createEditingDomain();
			Resource resource = domain.getResourceSet().getResource(
				URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			DiagramDocument diagramDocument = new DiagramDocument();
			for (Iterator it = resource.getContents().iterator(); it.hasNext() && diagramDocument.getDiagram() == null;) {
				Object content = it.next();
				if (content instanceof Diagram) {
					diagramDocument.setContent(content);
				}
			}
			document = diagramDocument;
			documents.put(element, document);
		}
		return document;
	}

	/**
	 * Writes the resource of the document's diagram; a failed write is rethrown wrapped.
	 */
	protected void saveDocumentToFile(IDocument document, IFile file, boolean overwrite, IProgressMonitor monitor) {
		Resource resource = ((Diagram) document.getContent()).eResource();
		try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new WrappedException(e);
		} finally {
			monitor.done();
		}
	}
}
