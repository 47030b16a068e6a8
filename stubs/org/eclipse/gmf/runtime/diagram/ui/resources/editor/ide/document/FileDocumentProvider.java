/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.ui.IFileEditorInput;

/**
 * Provides the documents of editor inputs that are workspace files. Saving a file's document needs the
 * workspace rule to modify the file.
 */
public abstract class FileDocumentProvider implements IDocumentProvider {

	protected IResourceRuleFactory fResourceRuleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();

	/**
	 * What a provider keeps of a connected file: its document and the synchronizer that follows the file.
	 */
	public class FileInfo {

		public IDocument fDocument;

		public FileSynchronizer fFileSynchronizer;

		public FileInfo(IDocument document, FileSynchronizer fileSynchronizer) {
			fDocument = document;
			fFileSynchronizer = fileSynchronizer;
		}
	}

	/**
	 * Follows the changes of a connected file in the workspace.
	 */
	public class FileSynchronizer {
	}

	protected ISchedulingRule getSaveRule(Object element) {
		return element instanceof IFileEditorInput ? fResourceRuleFactory.modifyRule(((IFileEditorInput) element)
				.getFile()) : null;
	}
}
