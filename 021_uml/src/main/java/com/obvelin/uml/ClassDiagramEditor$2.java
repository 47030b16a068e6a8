package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.CycleContentProvider;
import com.obvelin.uml.diagram.DiagramLabelProvider;
import com.obvelin.uml.diagram.GroupMenuContributor;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.diagram.SelectionSync;
import com.obvelin.uml.dialogs.AbstractDiagramOutlinePage;
import com.obvelin.uml.dialogs.ModelLabelProvider;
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

public class ClassDiagramEditor$2 extends AbstractDiagramOutlinePage {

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
	 * element list. The selection starts empty, and basicCreated is set last, after the viewer
	 * is fully configured.
	 */
	protected void initBasicOutline() {
		TreeViewer viewer = createBasicViewer();
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ClassDiagramEditor.applySelection(editor, event.getSelection());
			}
		});
		viewer.setContentProvider(new SchemaTreeContentProvider());
		DiagramLabelProvider labelProvider = new DiagramLabelProvider();
		viewer.setLabelProvider(labelProvider);
		if (editor.getEditModel().getChildEditModels() != null) {
			viewer.setInput(editor.getEditModel().getChildEditModels());
		}
		addPropertyChangeListener(labelProvider);
		ArrayList selects = new ArrayList();
		viewer.setSelection(new StructuredSelection(selects), true);
		basicCreated = true;
	}

	/**
	 * Without recorded cycles, a label is shown in place of the tree. cycleCreated is set in
	 * both cases.
	 */
	protected void showNoInformation() {
		ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getEditModel();
		ClassDiagramOptions options = (ClassDiagramOptions) editModel.getOptions();
		if (!options.getMetaPackageConfigurations().isEmpty()) {
			TreeViewer viewer = createCycleViewer();
			CycleContentProvider contentProvider = new CycleContentProvider(
					editModel.getProject());
			viewer.setContentProvider(contentProvider);
			viewer.setLabelProvider(new ModelLabelProvider());
			viewer.addSelectionChangedListener(new SelectionSync(editor
					.getGraphicalViewer(), editModel));
			if (editor.getEditModel() != null)
				viewer.setInput(options.getMetaPackageConfigurations());
			addContextMenu(viewer);
			addPropertyChangeListener(contentProvider);
		} else {
			new Label(((Composite) cycleControl), SWT.NONE)
					.setText(ClassDiagramMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
		}
		cycleCreated = true;
	}

	/**
	 * The menu is emptied and refilled on every show from the latest tree selection. The cast
	 * assumes the tree viewer always reports a TreeSelection.
	 */
	private void addContextMenu(TreeViewer viewer) {
		final GroupMenuContributor menuProvider = new GroupMenuContributor(
				editor.getGraphicalViewer(), (ClassDiagramEditModel) editor
						.getEditModel());
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				menuProvider.setGroups(((TreeSelection) event.getSelection())
						.toList());
			}
		});
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				menuProvider.contributeToMenu(manager);
			}
		});
		Tree tree = viewer.getTree();
		tree.setMenu(menuManager.createContextMenu(tree));
	}

	public GraphicalViewer getGraphicalViewer() {
		return editor.getGraphicalViewer();
	}

	public final ClassDiagramEditor editor;
}
