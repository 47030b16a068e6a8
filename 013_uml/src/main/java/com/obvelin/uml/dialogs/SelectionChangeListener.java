/*
 * Selection listener that passes the selection of every change event unchanged to the
 * ClassDiagramEditor's syncSelection, whatever viewer sent it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class SelectionChangeListener implements ISelectionChangedListener {

	final ClassDiagramEditor editor;
	public SelectionChangeListener(ClassDiagramEditor classDiagramEditor) {
		editor = classDiagramEditor;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		editor.syncSelection(event.getSelection());
	}

}
