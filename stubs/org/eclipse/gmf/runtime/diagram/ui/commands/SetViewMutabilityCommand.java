/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Sets whether a view may be changed by canonical updates.
 */
public class SetViewMutabilityCommand extends Command {

	private final IAdaptable viewAdapter;

	private final boolean mutable;

	private SetViewMutabilityCommand(IAdaptable viewAdapter, boolean mutable) {
		this.viewAdapter = viewAdapter;
		this.mutable = mutable;
	}

	public static SetViewMutabilityCommand makeMutable(IAdaptable viewAdapter) {
		return new SetViewMutabilityCommand(viewAdapter, true);
	}

	public void execute() {
		View view = (View) viewAdapter.getAdapter(View.class);
		if (view != null) {
			view.setMutable(mutable);
		}
	}
}
