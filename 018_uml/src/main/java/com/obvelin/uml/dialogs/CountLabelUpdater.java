/*
 * Holds the numbers and computing flag shown in the dependency view's count label; each setter
 * stores its values, then hands one shared runnable to UiThreadRunner, which reads the fields when
 * it runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.swt.widgets.Label;

public class CountLabelUpdater {

	final Label label;
	int filtered;
	int unfiltered;
	boolean computing;
	private final Runnable runnable;
	final DependencyView view;

	public CountLabelUpdater(DependencyView view, Label label) {
		this.view = view;
		// One runnable is reused for every update because it reads the current fields rather than
		// values captured at creation.
		runnable = new CountLabelRunnable(this);
		this.label = label;
	}
	protected void setComputing(boolean computing) {
		this.computing = computing;
		update();
	}
	protected void setNumbers(int filtered, int unfiltered) {
		this.filtered = filtered;
		this.unfiltered = unfiltered;
		update();
	}
	private void update() {
		UiThreadRunner.execute(runnable);
	}
}
