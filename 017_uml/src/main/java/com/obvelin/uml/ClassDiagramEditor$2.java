package com.obvelin.uml;

import com.obvelin.uml.contextmenu.CycleContentProvider;
import com.obvelin.uml.contextmenu.CycleLabelProvider;
import com.obvelin.uml.contextmenu.CycleMenuHandler;
import com.obvelin.uml.contextmenu.CycleSelectionListener;
import com.obvelin.uml.contextmenu.DiagramOutlinePage;
import com.obvelin.uml.contextmenu.OutlineContentProvider;
import com.obvelin.uml.contextmenu.OutlineLabelProvider;
import com.obvelin.uml.contextmenu.OutlineSelectionListener;
import com.obvelin.uml.diagram.ClassDiagramMessages;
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
import org.eclipse.swt.widgets.Menu;

/**
 * Outline page of ClassDiagramEditor with a contents tree and a cycles tree.
 */
public class ClassDiagramEditor$2 extends DiagramOutlinePage {

	public ClassDiagramEditor$2(
			ClassDiagramEditor editor, EditPartViewer viewer) {
		super(viewer);
		this.editor = editor;
	}

	public final ClassDiagramEditor editor;

	@Override
	public void createContentsTree() {
		TreeViewer tv = getContentsViewer();
		tv
				.addSelectionChangedListener(new OutlineSelectionListener(this));
		tv.setContentProvider(new OutlineContentProvider());
		OutlineLabelProvider il = new OutlineLabelProvider();
		tv.setLabelProvider(il);
		// The input is set only when the model has contents. Otherwise the tree stays empty.
		if (editor.getDiagramModel().getContents() != null) {
			tv.setInput(editor.getDiagramModel().getContents());
		}
		trackLabelProvider(il);
		ArrayList list = new ArrayList();
		// Starts with an empty selection, revealed.
		tv.setSelection(new StructuredSelection(list), true);
		// Marks the contents tree as built.
		contentsTreeCreated = true;
	}

	@Override
	public void createCyclesTree() {
		ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getDiagramModel();
		// Without cycle dependencies a label replaces the tree, and no providers or menu are
		// installed.
		if (!((ClassDiagramOptions) editModel.getOptions()).getCycleDependencies().isEmpty()) {
			TreeViewer tv = getCyclesViewer();
			CycleContentProvider cp = new CycleContentProvider(editModel.getDependencyGraph());
			tv.setContentProvider(cp);
			CycleLabelProvider lp = new CycleLabelProvider();
			tv.setLabelProvider(lp);
			tv.addSelectionChangedListener(new CycleSelectionListener(editor
					.getGraphicalViewer(), editModel));
			if (editor.getDiagramModel() != null) {
				tv.setInput(((ClassDiagramOptions) editModel.getOptions()).getCycleDependencies());
			}
			installContextMenu(tv);
			trackContentProvider(cp);
		} else {
			Label label = new Label((Composite) cyclesComposite, SWT.NONE);
			label.setText(ClassDiagramMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
		}
		// Set in both branches, so the cycles area counts as built either way.
		cyclesTreeCreated = true;
	}

	private void installContextMenu(final TreeViewer viewer) {
		final CycleMenuHandler handler = new CycleMenuHandler(
				editor.getGraphicalViewer(), (ClassDiagramEditModel) editor
						.getDiagramModel());
		MenuManager mm = new MenuManager();
		// The menu is emptied before each display and refilled by the handler, so items reflect
		// the current selection.
		mm.setRemoveAllWhenShown(true);

		// Keeps the handler's node list in step with the tree selection. The cast assumes the
		// viewer reports a TreeSelection.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handler.setSelectedNodes(((TreeSelection) event
						.getSelection()).toList());
			}
		});
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				handler.fillContextMenu(manager);
			}
		});
		Menu menu = mm.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);
	}

	@Override
	public GraphicalViewer getDiagramViewer() {
		return editor.getGraphicalViewer();
	}

	public static ClassDiagramEditor getOwnerEditor(ClassDiagramEditor$2 page) {
		return page.editor;
	}
}
