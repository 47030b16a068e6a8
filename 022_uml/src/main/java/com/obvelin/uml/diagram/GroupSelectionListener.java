/*
 * Mirrors a selection of groups onto a diagram viewer. For each selected group it walks the whole
 * diagram model with an anonymous dispatcher that recurses through every model's wires and
 * children. Dependency models whose merged ID shares any part with the group's elements contribute
 * the edit parts of both their ends. Parts selected before that are not among the matches are
 * deselected, then the matches are appended to the selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.IDResolver;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class GroupSelectionListener implements ISelectionChangedListener {
	private EditPartViewer viewer;
	private final DiagramEditModel diagramModel;

	public GroupSelectionListener(EditPartViewer viewer, DiagramEditModel diagramModel) {
		this.viewer = viewer;
		this.diagramModel = diagramModel;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		updateSelection(event.getSelection());
	}

	private void updateSelection(ISelection selection) {
		final List parts = new ArrayList();
		// Starts as the current viewer selection; each matched part is removed, so only parts that
		// should no longer be selected remain for the deselect loop.
		final Set unselected = new HashSet(viewer.getSelectedEditParts());
		// The cast is unchecked, so a non-structured selection throws ClassCastException; items
		// that are not Group are skipped.
		for (Iterator iter = ((IStructuredSelection) selection).iterator(); iter.hasNext();) {
			Object item = iter.next();
			if (item instanceof Group) {
				final EList elements = ((Group) item).getElements();
				new EditModelDispatcher() {
					@Override
					public Object visitDependency(DependencyEditModel dependencyModel) {
						if (matchesAny(elements, IDResolver.splitMergedDependencyID(dependencyModel.getMergedDependencyId()))) {
							Object part = viewer.getEditPartRegistry().get(dependencyModel.getSource());
							parts.add(part);
							unselected.remove(part);
							part = viewer.getEditPartRegistry().get(dependencyModel.getTarget());
							parts.add(part);
							unselected.remove(part);
						}
						return null;
					}

					private boolean matchesAny(EList list, String[] ids) {
						for (int i = 0; i < ids.length; i++) {
							// One matching ID fragment is enough to select both ends of the
							// dependency.
							if (list.contains(ids[i])) {
								return true;
							}
						}
						return false;
					}

					@Override
					public Object visitGraphical(GraphicalEditModel model) {
						// Each wire and child is passed back to dispatch, so the walk reaches
						// nested models at any depth.
						for (Iterator iter = model.getAllWires().iterator(); iter.hasNext();) {
							GraphicalEditModel wire = (GraphicalEditModel) iter.next();
							dispatch(wire);
						}
						for (Iterator iter = model.getChildEditModels().iterator(); iter.hasNext();) {
							GraphicalEditModel childModel = (GraphicalEditModel) iter.next();
							dispatch(childModel);
						}
						return null;
					}
				}.dispatch(diagramModel);
			}
		}
		for (Iterator iter = unselected.iterator(); iter.hasNext();) {
			viewer.deselect((EditPart) iter.next());
		}
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			EditPart editPart = (EditPart) iter.next();
			// Only the last part in the list is scrolled into view, before it is appended.
			if (!iter.hasNext()) {
				viewer.reveal(editPart);
			}
			viewer.appendSelection(editPart);
		}
	}
}
