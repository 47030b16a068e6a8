/*
 * Removes a disposed tool item from both maps of its ToolPaletteEditDomain, so the domain stops
 * looking up or selecting a widget that is gone.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ToolItemDisposeListener implements DisposeListener {

	final ToolPaletteEditDomain domain;
	
	ToolItemDisposeListener(ToolPaletteEditDomain domain) {
		this.domain = domain;
	}
	
	public void widgetDisposed(DisposeEvent e) {
		ToolEntry2 entry = (ToolEntry2) domain.entriesByItem.get(e.getSource());
		domain.entriesByItem.remove(e.getSource());
		// The tool key is reachable only through the entry, so the second map is pruned only for
		// registered items.
		if (entry != null) {
			domain.itemsByTool.remove(entry.getTool());
		}

	}

}
