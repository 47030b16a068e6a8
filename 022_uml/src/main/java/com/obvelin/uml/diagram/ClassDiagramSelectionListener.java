package com.obvelin.uml.diagram;

import com.obvelin.uml.ClassDiagramEditor;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Passes the class diagram's selection on to the editor's outline.
 */
public final class ClassDiagramSelectionListener implements ISelectionChangedListener {
	public void selectionChanged(SelectionChangedEvent event) {
		ClassDiagramEditor.setOutlineSelection(ClassDiagramEditor.OutlinePage.getEditor(outer$Editor), event
				.getSelection());
	}

	public final ClassDiagramEditor.OutlinePage outer$Editor;

	public ClassDiagramSelectionListener(ClassDiagramEditor.OutlinePage classdiagrameditor3) {
		outer$Editor = classdiagrameditor3;
	}
}
