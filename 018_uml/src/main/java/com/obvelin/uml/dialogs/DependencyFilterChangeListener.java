/*
 * Refreshes the dependency viewer whenever the filter settings change, and skips the refresh while
 * no viewer exists.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

public class DependencyFilterChangeListener extends FilterChangeListener {
	final DependencyView view;

	public DependencyFilterChangeListener(DependencyView view) {
		this.view = view;
	}
	@Override
	public void filterChanged() {
		if (view.viewer != null) {
			view.viewer.refresh();
		}
	}

}
