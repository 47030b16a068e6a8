/*
 * Edit-model listener whose refresh step redraws the editor's outline tree.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

public class ClassDiagramRefreshJob extends EditModelAdapter {

	final ClassDiagramEditor editor2;

	public ClassDiagramRefreshJob(ClassDiagramEditor classDiagramEditor,
			AbstractDiagramEditor diagramEditor) {
		super(diagramEditor);
		editor2 = classDiagramEditor;
	}

	@Override
	protected void refreshEditor() {
		// Refreshing only when the viewer and its control exist and the control is not disposed
		// keeps a closed outline page from being touched.
		if (editor2.contentOutlineViewer != null && editor2.contentOutlineViewer.getControl() != null
				&& !editor2.contentOutlineViewer.getControl().isDisposed()) {
			try {
				editor2.contentOutlineViewer.refresh();
			} catch (Exception e) {
			}
		}
	}

}
