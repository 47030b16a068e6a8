/*
 * Activates the tool of whichever registered ToolEntry2 item fires a selection or
 * default-selection event, by looking the item up in the domain's item-to-entry map.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ToolSelectionListener implements SelectionListener {

	final ToolPaletteEditDomain domain;
	
	ToolSelectionListener(ToolPaletteEditDomain domain) {
		this.domain = domain;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// Both events are handled the same way, so a single click and a default selection both
		// activate the tool.
		ToolEntry2 entry = (ToolEntry2) domain.entriesByItem.get(e.getSource());
		domain.setActiveTool(entry.getTool());
	}

	public void widgetSelected(SelectionEvent e) {
		ToolEntry2 entry = (ToolEntry2) domain.entriesByItem.get(e.getSource());
		domain.setActiveTool(entry.getTool());

	}

}
