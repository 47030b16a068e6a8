/*
 * Wraps a call to the dependency view's setModel with a given adaptor as a Runnable, so it can be
 * passed on and run later.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;
import com.obvelin.uml.std.external.DependencyView.Adaptor;

public class SetDependencyModelRunnable implements Runnable {

	final DependencyView view;
	private final Adaptor adaptor;

	public SetDependencyModelRunnable(DependencyView view, Adaptor adaptor) {
		this.view = view;
		this.adaptor = adaptor;
	}
	public void run() {
		view.setModel(adaptor);
	}

}
