/*
 * Viewer filter for dependency items that also reports visible and total counts to the view's
 * count label.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;
import com.obvelin.uml.std.external.DependencyView.Item;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class DependencyItemFilter extends ViewerFilter {
	final DependencyView view;

	public DependencyItemFilter(DependencyView view) {
		this.view = view;
	}

	@Override
	public Object[] filter(Viewer viewer, Object parent, Object[] elements) {
		Object[] filtered = super.filter(viewer, parent, elements);
		// Counts are reported only for top-level items: with 10 root items of which 4 pass,
		// setNumbers(4, 10) is called, and filtering nested children leaves the label unchanged.
		if (parent == viewer.getInput()) {
			view.helper.setNumbers(filtered.length, elements.length);
		}
		return filtered;
	}

	@Override
	public boolean select(Viewer viewer, Object parent, Object element) {
		// An item must pass every check below; the first check it fails hides it.
		Item item = (Item) element;
		int flags = item.getDependencyFlags();

		if (!view.filterManager.matches(flags)) {
			return false;
		}
		if (view.hideDependencyOnSystemAction.isChecked() && item.isSystemClass()) {
			return false;
		}
		if (view.showOnlyAutodetectedAction.isChecked() && !item.isAutodetected()) {
			return false;
		}
		if (view.showOnlySourceAction.isChecked() && !item.isSourceClass()) {
			return false;
		}
		return true;
	}
}
