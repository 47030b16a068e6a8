/*
 * Outline page for a ClassDiagramEditor that shows the edit model's schemas in a tree and shares
 * its widgets with the editor through the editor's fields. afterCreateControls publishes the tree
 * viewer on editor.contentOutlineViewer, sets the content and label providers and input, and
 * attaches the editor's model adapter to the model root's resource. dispose clears
 * editor.contentOutlinePage and detaches that same adapter, so the attach and detach must stay
 * paired. makeContributions hands the status line manager to the editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.emf.ClassDiagramEditor;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ClassDiagramOutlinePage extends DiagramOutlinePage3 {
	final ClassDiagramEditor editor;

	public ClassDiagramOutlinePage(ClassDiagramEditor classDiagramEditor) {
		super();
		editor = classDiagramEditor;
	}

	@Override
	protected void afterCreateControls() {
		editor.contentOutlineViewer = getTreeViewer();
		// The page itself is the listener, so tree selections reach the page's own selection
		// handling.
		editor.contentOutlineViewer.addSelectionChangedListener(this);

		// Set contentProvider and labelProvider
		editor.contentOutlineViewer.setContentProvider(new OutlineContentProvider());
		editor.contentOutlineViewer.setLabelProvider(new ClassDiagramLabelProvider(this));

		EList contents = editor.getEditModel().getSchemas();
		// Without a schema list the viewer gets no input and shows an empty tree.
		if (contents != null) {
			editor.contentOutlineViewer.setInput(contents);
		}
		// The adapter is attached only when the editor has a model root; dispose makes the same
		// check before removing it.
		if (ClassDiagramEditor.hasModelRoot(editor)) {
			ClassDiagramEditor.getModelRoot(editor).eResource().eAdapters().add(
					ClassDiagramEditor.getModelAdapter(editor));
		}
		editor.createContextMenuFor(editor.contentOutlineViewer);
		// Applying an empty selection with reveal set starts the tree with nothing selected.
		ArrayList selection = new ArrayList();
		editor.contentOutlineViewer.setSelection(new StructuredSelection(selection), true);
		connectThumbnail(editor, ClassDiagramEditor.getDiagramViewer(editor));

	}

	@Override
	protected TreeViewer createTreeViewer(Composite parent) {
		// MULTI lets several schemas be selected at once; SWT.NONE adds no bits.
		return new TreeViewer(parent, SWT.NONE | SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL);
	}

	@Override
	public void makeContributions(IMenuManager menuManager,
			IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
		// Stored on the editor so it can write to this page's status line.
		editor.contentOutlineStatusLineManager = statusLineManager;
	}

	@Override
	public void dispose() {
		super.dispose();
		editor.contentOutlinePage = null;
		if (ClassDiagramEditor.hasModelRoot(editor)) {
			// Detaching here stops the resource from notifying an adapter whose outline page is
			// gone.
			ClassDiagramEditor.getModelRoot(editor).eResource().eAdapters().remove(
					ClassDiagramEditor.getModelAdapter(editor));
		}
	}

}
