package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramSelectionListener;
import com.obvelin.uml.diagram.GroupMenuContributor;
import com.obvelin.uml.diagram.CycleContentProvider;
import com.obvelin.uml.diagram.CycleLabelProvider;
import com.obvelin.uml.diagram.CycleSelectionListener;
import com.obvelin.uml.diagram.DiagramOutlinePage;
import com.obvelin.uml.diagram.EditorMessages;
import com.obvelin.uml.diagram.DiagramLabelProvider;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.List;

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

// class diagram outline page setting
public class ClassDiagramEditor$3 extends DiagramOutlinePage {

		public final ClassDiagramEditor editor;

		/**
		 * Outline page for one editor; its tree shows the model's child models.
		 */
		public ClassDiagramEditor$3(ClassDiagramEditor editor, EditPartViewer viewer) {
			super(viewer);
			this.editor = editor;
		}

		@Override
		public void createControl() {
			TreeViewer viewer = getTreeViewer();
			viewer.addSelectionChangedListener(new ClassDiagramSelectionListener(
					this));
			// Set ContentProvider
			viewer.setContentProvider(new SchemaTreeContentProvider());
			// Set LabelProvider
			DiagramLabelProvider provider = new DiagramLabelProvider();
			viewer.setLabelProvider(provider);
			// Set Input
			if (editor.getEditModel().getChildEditModels() != null)
				viewer.setInput(editor.getEditModel().getChildEditModels());
			registerProvider(provider);
			ArrayList<?> temp = new ArrayList<Object>();
			// Starts with an empty selection so nothing is preselected in the diagram.
			viewer.setSelection(new StructuredSelection(temp), true);

			controlCreated = true;
		}

		/**
		 * With no meta package configurations a plain label takes the place of the cycle tree.
		 * cycleCreated is set either way.
		 */
		@Override
		public void createCycleView() {
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getEditModel();
			List<?> configurations = ((ClassDiagramOptions) editModel
					.getOptions()).getMetaPackageConfigurations();
			if (!configurations.isEmpty()) {
				TreeViewer cycleView = getCycleViewer();
				CycleContentProvider contentProvider = new CycleContentProvider(
						editModel.getProject());
				cycleView.setContentProvider(contentProvider);
				cycleView.setLabelProvider(new CycleLabelProvider());
				cycleView.addSelectionChangedListener(new CycleSelectionListener(
						editor.getGraphicalViewer(), editModel));
				if (editor.getEditModel() != null)
					cycleView
							.setInput(((ClassDiagramOptions) editModel
									.getOptions())
									.getMetaPackageConfigurations());
				installContextMenu(cycleView);
				registerProvider(contentProvider);
			} else {
				// parent must be a Composite here, or the cast fails.
				Composite buttonPanel = (Composite) parent;
				Label text = new Label(buttonPanel, SWT.NONE);
				text.setText(EditorMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
			}
			cycleCreated = true;
		}

		private void installContextMenu(TreeViewer viewer) {
			final GroupMenuContributor contributor = new GroupMenuContributor(
					editor.getGraphicalViewer(), (ClassDiagramEditModel) editor.getEditModel());
			final MenuManager menu = new MenuManager();
			// The menu is emptied before each show and refilled by the contributor, so entries
			// follow the current selection.
			menu.setRemoveAllWhenShown(true);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					// Assumes the tree viewer always reports a TreeSelection.
					contributor.setGroups(((TreeSelection) event.getSelection())
							.toList());
				}
			});
			menu.addMenuListener(new IMenuListener() {

				public void menuAboutToShow(IMenuManager manager) {
					contributor.contributeToMenu(manager);
				}
			});
			Tree tree = viewer.getTree();
			tree.setMenu(menu.createContextMenu(tree));
		}

		@Override
		public GraphicalViewer getDiagramViewer() {
			return editor.getGraphicalViewer();
		}

		public static ClassDiagramEditor getEditor(ClassDiagramEditor$3 page) {
			return page.editor;
		}

	}
