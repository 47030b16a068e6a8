/*
 * Runnable that delivers the zoom tool's delayed mouse-up when its timer runs.
 */
package com.obvelin.uml.dialogs;

class ClickDelayTask implements Runnable {

	final ZoomSelectionTool zoomTool;

	ClickDelayTask(ZoomSelectionTool zoomTool) {
		this.zoomTool = zoomTool;
	}

	public void run() {
		zoomTool.firePendingMouseUp();
	}
}
