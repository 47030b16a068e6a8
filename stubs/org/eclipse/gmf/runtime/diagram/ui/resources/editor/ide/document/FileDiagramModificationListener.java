/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramModificationListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;
import org.eclipse.ui.IFileEditorInput;

/**
 * The modification listener of a diagram document kept in a workspace file.
 */
public class FileDiagramModificationListener extends DiagramModificationListener {

	public FileDiagramModificationListener(FileDiagramDocumentProvider documentProvider, DiagramDocument document,
			IFileEditorInput input) {
		super(document);
	}
}
