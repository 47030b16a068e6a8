/*
 * Activates the tool tied to a clicked or default-selected toolbar item, found through the
 * palette's item-to-entry table; the palette then syncs which items are checked.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ToolItemSelectionListener implements SelectionListener {

	final ToolPaletteManager palette;

	ToolItemSelectionListener(ToolPaletteManager palette) {
		this.palette = palette;
	}

	/**
	 * Handled exactly like a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		Object source = e.getSource();
		ToolEntry entry = (ToolEntry) palette.entriesByItem.get(source);
		palette.setActiveTool(entry.getTool());
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		ToolEntry entry = (ToolEntry) palette.entriesByItem.get(source);
		palette.setActiveTool(entry.getTool());
	}
}
