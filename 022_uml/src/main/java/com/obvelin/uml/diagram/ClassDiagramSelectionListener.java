/*
 * Forwards selection changes from a class-diagram outline page to the editor that owns that page,
 * so the editor can mirror what is selected in the outline.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ClassDiagramEditor;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public final class ClassDiagramSelectionListener implements ISelectionChangedListener {
	public void selectionChanged(SelectionChangedEvent event) {
		// The editor is looked up from the stored page on every event rather than being cached.
		ClassDiagramEditor.setOutlineSelection(ClassDiagramEditor.OutlinePage.getEditor(outlinePage), event
				.getSelection());
	}

	public final ClassDiagramEditor.OutlinePage outlinePage;

	public ClassDiagramSelectionListener(ClassDiagramEditor.OutlinePage outlinePage) {
		this.outlinePage = outlinePage;
	}
}
