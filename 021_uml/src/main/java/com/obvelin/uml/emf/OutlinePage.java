/*
 * Supplies the tree outline for ClassDiagramEditor and writes its tree viewer and status line
 * manager into the editor's public fields, which the editor uses to refresh and select in the
 * tree. setupViewer binds the tree to the edit model's root elements and adds drag and drop. When
 * the editor uses the Ecore adapter, it also attaches the refresh adapter to the diagram resource,
 * and it connects the thumbnail. dispose removes that adapter and clears the editor's cached page.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramOutlinePage2;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.diagram.TreeLabelProvider;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class OutlinePage extends DiagramOutlinePage2 {
	public final ClassDiagramEditor editor;

	public OutlinePage(ClassDiagramEditor editor) {
		super();
		this.editor = editor;
	}

	public void setupViewer() {
		// setup our viewer...
		//		
		editor.outlineTreeViewer = getViewer();// this is a treeviewer
		editor.outlineTreeViewer.addSelectionChangedListener(this);

		editor.outlineTreeViewer.setContentProvider(new SchemaTreeContentProvider());
		editor.outlineTreeViewer.setLabelProvider(new TreeLabelProvider(this));

		EList list = editor.getEditModel().getRootElements();

		if (list != null) {
			editor.outlineTreeViewer.setInput(list);
		}
		// Added only when the editor uses the Ecore adapter, and removed under the same condition
		// in dispose, so the diagram resource does not keep refreshing a closed outline.
		if(ClassDiagramEditor.hasEcoreAdapter(editor)){
			ClassDiagramEditor.getDiagramModel(editor).eResource().eAdapters().add(ClassDiagramEditor.getRefreshListener(editor));		
		}
		editor.addDragDropSupport(editor.outlineTreeViewer);
		// start with an empty selection
		ArrayList emptySelection = new ArrayList();
		editor.outlineTreeViewer.setSelection(new StructuredSelection(emptySelection), true);
		// connect thumb nail
		connectThumbnail(editor,ClassDiagramEditor.getFigureCanvas(editor));

	}

	public TreeViewer createViewer(Composite parent) {
		// Multiple selection lets several elements reach handleSelection and the property sheet at
		// once.
		return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	public void makeContributions(IMenuManager menuManager,
			IToolBarManager toolBarManager,
			IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
		editor.statusLineManager = statusLineManager;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.DiagramOutlinePage2#dispose()
	 */
	public void dispose() {
		super.dispose();
		// Clearing the editor's field makes getContentOutlinePage build a new page the next time
		// it is asked.
		editor.contentOutlinePage = null;
		if(ClassDiagramEditor.hasEcoreAdapter(editor)){
			ClassDiagramEditor.getDiagramModel(editor).eResource().eAdapters().remove(ClassDiagramEditor.getRefreshListener(editor));
		}
	}
}
