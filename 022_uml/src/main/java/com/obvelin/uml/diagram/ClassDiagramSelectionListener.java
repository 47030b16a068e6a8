package com.obvelin.uml.diagram;

import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.ClassDiagramEditor$3;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Passes the class diagram's selection on to the editor's outline.
 */
public final class ClassDiagramSelectionListener implements ISelectionChangedListener {
	public void selectionChanged(SelectionChangedEvent event) {
		ClassDiagramEditor.setOutlineSelection(ClassDiagramEditor$3.getEditor(outer$Editor), event
				.getSelection());
	}

	public final ClassDiagramEditor$3 outer$Editor;

	public ClassDiagramSelectionListener(ClassDiagramEditor$3 classdiagrameditor3) {
		outer$Editor = classdiagrameditor3;
	}
}
