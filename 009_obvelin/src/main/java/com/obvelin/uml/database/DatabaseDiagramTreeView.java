/*
 * Provides an outline page for a database diagram editor: a tree filled with the children of the
 * editor's edit model. Tree selections go back to the editor through DiagramSelectionListener.
 * refreshOutline reloads the same children whenever the diagram changes.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.uml.DatabaseDiagramEditor;
import com.obvelin.uml.diagram.DiagramOutlinePageBase;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;

import java.util.ArrayList;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class DatabaseDiagramTreeView extends DiagramOutlinePageBase {
	final DatabaseDiagramEditor editor;
	
	public DatabaseDiagramTreeView(final DatabaseDiagramEditor editor, final EditPartViewer rootViewer) {
		super(rootViewer);
		this.editor = editor;
	}
	
	protected void initOutlineViewer() {
		// Providers are set before the input so the tree can build its items from the model
		// children.
		TreeViewer viewer = this.getOutlineTreeViewer();
		viewer.addSelectionChangedListener(new DiagramSelectionListener(this));
		viewer.setContentProvider(new SchemaTreeContentProvider());
		viewer.setLabelProvider(new TreeLabelProvider());
		// The input is set only when the editor holds a diagram; otherwise the tree stays empty.
		if (this.editor.getEditModel() != null) {
			viewer.setInput(this.editor.getEditModel().getChildren());
		}
		// An empty selection, with reveal set to true, starts the tree with nothing selected.
		ArrayList list = new ArrayList();
		viewer.setSelection(new StructuredSelection(list), true);
		// Marks the base page as set up.
		super.initialized = true;
	}
	
	public GraphicalViewer getEditorViewer() {
		return this.editor.getGraphicalViewer();
	}

	/**
	 * The tree takes the diagram's models again, as the tables may have changed.
	 */
	public void refreshOutline() {
		getOutlineTreeViewer().setInput(this.editor.getEditModel().getChildren());
		getOutlineTreeViewer().refresh();
	}
}
