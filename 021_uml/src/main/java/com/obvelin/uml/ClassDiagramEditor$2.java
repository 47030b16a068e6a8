package com.obvelin.uml;

import com.obvelin.uml.diagram.ContextMenuProvider2;
import com.obvelin.uml.diagram.CycleContentProvider;
import com.obvelin.uml.diagram.CycleLabelProvider;
import com.obvelin.uml.diagram.DependencyMessages;
import com.obvelin.uml.diagram.FlattenedTreeView;
import com.obvelin.uml.diagram.LabelProvider2;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.diagram.SelectionSync;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

/**
 * Outline page of the class diagram editor, with its cycle dependency view.
 */

public class ClassDiagramEditor$2 extends FlattenedTreeView {

	/**
	 * The editor field is still null while the superclass constructor runs, so nothing called from
	 * there may use it.
	 */
	public ClassDiagramEditor$2(final ClassDiagramEditor editor, EditPartViewer viewer) {
		super(viewer);
		this.editor = editor;
	}

	/**
	 * Tree selections are forwarded to the diagram. The input is set only when the diagram has an
	 * element list. The selection starts empty, and outlineCreated is set last, after the viewer
	 * is fully configured.
	 */
	public void initOutlineViewer() {
		TreeViewer viewer = getOutlineViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ClassDiagramEditor.applySelection(editor, event.getSelection());
			}
		});
		viewer.setContentProvider(new SchemaTreeContentProvider());
		LabelProvider2 labelProvider = new LabelProvider2();
		viewer.setLabelProvider(labelProvider);
		if (editor.getEditModel().getSourceWires() != null) {
			viewer.setInput(editor.getEditModel().getSourceWires());
		}
		registerLabelProvider(labelProvider);
		ArrayList selects = new ArrayList();
		viewer.setSelection(new StructuredSelection(selects), true);
		outlineCreated = true;
	}

	/**
	 * Without recorded cycles, a label is shown in place of the tree. cycleViewCreated is set in
	 * both cases.
	 */
	public void initCycleView() {
		ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getEditModel();
		ClassDiagramOptions options = (ClassDiagramOptions) editModel.getOptions();
		if (!options.getCycles().isEmpty()) {
			TreeViewer viewer = getCycleViewer();
			CycleContentProvider contentProvider = new CycleContentProvider(
					editModel.getModelRoot());
			viewer.setContentProvider(contentProvider);
			viewer.setLabelProvider(new CycleLabelProvider());
			viewer.addSelectionChangedListener(new SelectionSync(editor
					.getGraphicalViewer(), editModel));
			if (editor.getEditModel() != null)
				viewer.setInput(options.getCycles());
			addContextMenu(viewer);
			registerContentProvider(contentProvider);
		} else {
			new Label(((Composite) cycleContainer), SWT.NONE)
					.setText(DependencyMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
		}
		cycleViewCreated = true;
	}

	/**
	 * The menu is emptied and refilled on every show from the latest tree selection. The cast
	 * assumes the tree viewer always reports a TreeSelection.
	 */
	private void addContextMenu(TreeViewer viewer) {
		final ContextMenuProvider2 menuProvider = new ContextMenuProvider2(
				editor.getGraphicalViewer(), (ClassDiagramEditModel) editor
						.getEditModel());
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				menuProvider.setSelectedElements(((TreeSelection) event.getSelection())
						.toList());
			}
		});
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				menuProvider.fillContextMenu(manager);
			}
		});
		Tree tree = viewer.getTree();
		tree.setMenu(menuManager.createContextMenu(tree));
	}

	public GraphicalViewer getEditPartViewer() {
		return editor.getGraphicalViewer();
	}

	public final ClassDiagramEditor editor;
}
