package com.obvelin.uml.database;

import com.obvelin.database.external.uml.DatabaseDiagramEditor;

import java.util.ArrayList;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Tree outline page for a database diagram. It shares selection with the editor through
 * DiagramSelectionListener.
 */
public class DatabaseDiagramTreeView extends ViewerPage {
	final DatabaseDiagramEditor editor;
	
	public DatabaseDiagramTreeView(final DatabaseDiagramEditor editor, final EditPartViewer rootViewer) {
		super(rootViewer);
		this.editor = editor;
	}
	
	protected void initialize() {
		TreeViewer viewer = this.getTreeViewer();
		viewer.addSelectionChangedListener(new DiagramSelectionListener(this));
		viewer.setContentProvider(new TreeContentProvider());
		viewer.setLabelProvider(new TreeLabelProvider());
		// The input is set only when the diagram has contents; otherwise the tree stays empty.
		if (this.editor.getDiagram().getContents() != null) {
			viewer.setInput(this.editor.getDiagram().getContents());
		}
		ArrayList list = new ArrayList();
		// An empty selection is applied, so nothing starts out selected.
		viewer.setSelection(new StructuredSelection(list), true);
		// Marked as initialised only after the providers, input and selection are in place.
		super.initialized = true;
	}
	
	protected GraphicalViewer getGraphicalViewer() {
		return this.editor.getGraphicalEditor().getGraphicalViewer();
	}
}
