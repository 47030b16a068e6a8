/*
 * Drops a disposed tool item from both of the palette's lookup tables.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ToolItemDisposeListener implements DisposeListener {
	final ToolPaletteManager palette;

	ToolItemDisposeListener(ToolPaletteManager palette) {
		this.palette = palette;
	}

	public void widgetDisposed(DisposeEvent e) {
		ToolEntry entry = (ToolEntry) palette.entriesByItem
				.get(e.getSource());
		palette.entriesByItem.remove(e.getSource());
		// With no entry for the item the tool is unknown, so only the item key is removed.
		if (entry != null)
			palette.itemsByTool.remove(entry.getTool());
	}
}
