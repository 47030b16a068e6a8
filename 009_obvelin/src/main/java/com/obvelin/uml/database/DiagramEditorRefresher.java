/*
 * Runs as a job on a database diagram editor and refreshes the editor's tree page. It skips the
 * refresh unless the page exists, is not already updating, and has a control that has not been
 * disposed.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.uml.DatabaseDiagramEditor;

public class DiagramEditorRefresher extends DiagramEditorJob {
	final DatabaseDiagramEditor editor;
	
	public DiagramEditorRefresher(final DatabaseDiagramEditor editor) {
		super(editor);
		this.editor = editor;
	}
	
	protected void refresh() {
		if (DatabaseDiagramEditor.getTreePage(this.editor) != null && !DatabaseDiagramEditor.getTreePage(this.editor).isUpdating()
				&& DatabaseDiagramEditor.getTreePage(this.editor).getControl() != null
				&& !DatabaseDiagramEditor.getTreePage(this.editor).getControl().isDisposed()) {
			DatabaseDiagramEditor.getTreePage(this.editor).refreshTree();
		}
	}
}
