/*
 * Action that clears the output shown in a database text viewer, with its label, tooltip and three
 * image states looked up through message keys. Running it hands the clearing to a separate
 * runnable under a busy cursor on the viewer's display, and that runnable reaches the viewer
 * through the static getViewer accessor.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.view.DatabaseTextViewer;
import com.obvelin.uml.database.ClearOutputRunnable;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * This class is used to clear output.
 */
public class DatabaseClearOutputAction extends Action {

	private DatabaseTextViewer viewer;

	public DatabaseClearOutputAction(DatabaseTextViewer viewer) {
		super(Messages2.getString(251));
		this.viewer = viewer;
		setToolTipText(Messages2.getString(252));
		// Hover, disabled and normal images are each fetched from the plugin by their own message
		// key.
		setHoverImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(254)));
		setDisabledImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(255)));
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(253)));
	}

	/*
	 * @see Action#run()
	 */
	@Override
	public void run() {
		// BusyIndicator.showWhile runs the runnable on the calling thread and shows the busy
		// cursor until it returns.
		BusyIndicator.showWhile(viewer.getControl().getDisplay(), new ClearOutputRunnable(this));

	}

	/**
	 * Static accessor through which the runnable reads the private viewer.
	 */
	public static DatabaseTextViewer getViewer(DatabaseClearOutputAction action) {
		return action.viewer;
	}
}
