/*
 * Restores the tracker's saved expanded elements into its tree viewer, choosing the list that
 * matches the view's current mode.
 */
package com.obvelin.uml.dialogs;

class ExpandElementsRunnable implements Runnable {
	final ExpandedElementsTracker tracker;

	ExpandElementsRunnable(ExpandedElementsTracker tracker) {
		this.tracker = tracker;
	}
	public void run() {
		tracker.treeViewer.setExpandedElements(tracker.view.isUseUsualMode() ? tracker.usualExpands.toArray() : tracker.reverseExpands.toArray());
	}
}
