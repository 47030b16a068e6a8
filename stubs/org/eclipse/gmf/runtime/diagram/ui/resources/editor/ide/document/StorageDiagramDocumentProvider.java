/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.StorageDiagramDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IStorage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IStorageEditorInput;

/**
 * Provides the diagram documents of storage inputs (not workspace files): the document holds the first
 * diagram read from the storage, in a new diagram editing domain.
 */
public class StorageDiagramDocumentProvider implements IDocumentProvider {

	public IDocument getDocument(Object element) {
		if (!(element instanceof IStorageEditorInput)) {
			return null;
		}
		DiagramDocument document = new DiagramDocument();
		try {
			IStorage storage = ((IStorageEditorInput) element).getStorage();
			Resource resource = DiagramEditingDomainFactory.getInstance().createEditingDomain().getResourceSet()
					.createResource(URI.createURI(storage.getFullPath() == null ? storage.getName() : storage
							.getFullPath().toString()));
			resource.load(storage.getContents(), Collections.EMPTY_MAP);
			for (Iterator it = resource.getContents().iterator(); it.hasNext() && document.getDiagram() == null;) {
				Object content = it.next();
				if (content instanceof Diagram) {
					document.setContent(content);
				}
			}
		} catch (Exception e) {
			throw new WrappedException(e);
		}
		return document;
	}
}
