/*
 * Recomputes the stereotype tree's column widths each time the tree control is resized, by
 * delegating to the panel.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class PanelResizeListener extends ControlAdapter {
	final StereotypeEditorPanel panel;

	PanelResizeListener(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public void controlResized(ControlEvent e) {
		panel.resizeColumns();
	}
}
