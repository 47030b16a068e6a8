package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.DeferredUpdateManager;
import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.widgets.Display;

/**
 * Deferred update manager that ignores invalidations and nested updates while
 * an update is being performed.
 */
public class GuardedUpdateManager extends DeferredUpdateManager {

	/**
	 * True only while performUpdate runs.
	 */
	private boolean updating = false;

	/**
	 * Sends an UpdateRequest
	 */
	protected void sendUpdateRequest() {
		// During an update no new request is posted to the display thread.
		if (!updating) {
			Display.getDefault().asyncExec(new UpdateRequest());
		}
	}

	@Override
	public synchronized void addInvalidFigure(IFigure figure) {
		// Figures invalidated during an update are dropped, not kept for a later pass.
		if (updating) {
			return;
		}
		super.addInvalidFigure(figure);
	}

	/**
	 * Processes invalid Figures. This method is called asynchronously after
	 * invalidate() has invalidated one or more Figures.
	 */
	@Override
	public synchronized void performUpdate() {
		if (updating) {
			return;
		}
		// The finally clears the flag even if the update throws, so later updates still run.
		try {
			updating = true;
			super.performUpdate();
		} finally {
			updating = false;
		}
	}
}
