/*
 * Hides cycle explorer entries whose groups appear in the classifiers of their cycle data, unless
 * the view is set to display hidden cycles.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

public class CycleViewerFilter extends ViewerFilter {
	final CycleExplorerView view;

	private CycleViewerFilter(CycleExplorerView view) {
		super();
		this.view = view;
	}
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// With hidden cycles displayed, every element passes and no cycle data is looked up.
		if (view.displayHiddenCycles()) {
			return true;
		}
		// A group set is hidden only when all of its groups are listed; an empty set is hidden,
		// since containsAll of an empty list is true.
		if (element instanceof GroupSet) {
			GroupSet set = (GroupSet) element;
			CycleExplorerData cycleData = CycleExplorerHelper.findCycleDataOfSet(set);
			Collection items = cycleData.getClassifiers();
			List groups = set.getGroups();
			return items.containsAll(groups) == false;
		} else if (parentElement instanceof GroupSet) {
			Collection items = CycleExplorerHelper.findCycleDataOfSet((GroupSet) parentElement).getClassifiers();
			return items.contains(element) == false;
		} else if (element instanceof GroupNode) {
			Group group = ((GroupNode) element).getGroup();
			return CycleExplorerHelper.findCycleData(group).getClassifiers().contains(group) == false;
		} else if (element instanceof Group) {
			Group group = (Group) element;
			return CycleExplorerHelper.findCycleData(group).getClassifiers().contains(group) == false;
		}
		return true;
	}

	/**
	 * The public constructor; its second argument is ignored.
	 */
	public CycleViewerFilter(CycleExplorerView view, CycleViewerFilter ignored) {
		this(view);
	}
}
