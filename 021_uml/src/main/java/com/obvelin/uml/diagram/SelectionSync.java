/*
 * Listens for selection changes from a tree and copies them into a GEF viewer. Selected nodes are
 * split into Group nodes and plain nodes, and the groups are expanded through GroupUtils within
 * the diagram's project. Each element is resolved to the diagram's edit model and then to that
 * model's edit part in the viewer's registry. Whatever resolves becomes the viewer's new
 * selection, and the first resolved part is scrolled into view.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Selects in the diagram what is selected in the cycle tree: a cycle group stands for the ends of
 * its dependencies, any other node for its own element. Elements the diagram does not show are
 * skipped.
 */
public class SelectionSync implements ISelectionChangedListener {

	private final EditPartViewer viewer;

	private final ClassDiagramEditModel diagram;

	public SelectionSync(EditPartViewer viewer, ClassDiagramEditModel diagram) {
		this.viewer = viewer;
		this.diagram = diagram;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// A selection that is not structured is ignored, and the viewer keeps whatever it had
		// selected.
		if (!(event.getSelection() instanceof IStructuredSelection)) {
			return;
		}
		List groups = new ArrayList();
		Collection elements = new ArrayList();
		for (Iterator it = ((IStructuredSelection) event.getSelection()).iterator(); it.hasNext();) {
			Object node = it.next();
			if (node instanceof Group) {
				groups.add(node);
			} else {
				elements.add(node);
			}
		}
		// GroupUtils is called only when at least one group was selected, and the elements it
		// returns are added after the plain nodes.
		if (!groups.isEmpty()) {
			elements.addAll(GroupUtils.collectDependencies(diagram.getProject(), groups));
		}
		List parts = new ArrayList();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			SchemaEditModel model = diagram.findEditModel(it.next());
			// An element with no edit model, or whose model has no part in this viewer, is
			// dropped; the list is not deduplicated, so an element that is both selected and a
			// dependency end is added twice.
			Object part = model == null ? null : viewer.getEditPartRegistry().get(model);
			if (part != null) {
				parts.add(part);
			}
		}
		// Even when nothing resolves, an empty selection is set, so the diagram's previous
		// selection is cleared.
		viewer.setSelection(new StructuredSelection(parts));
		if (!parts.isEmpty()) {
			// Only the first part is revealed: a plain node from the tree if one resolved,
			// otherwise the first resolved dependency element.
			viewer.reveal((EditPart) parts.get(0));
		}
	}
}
