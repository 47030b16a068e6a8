/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Provides diagram documents of workspace files; saving one writes the resource of its diagram. The stand-in
 * connects no editor inputs, so no element has a document of its own.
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

	protected IDiagramDocument getDiagramDocument(Object element) {
		return null;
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
