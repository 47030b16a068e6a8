/*
 * Diagram edit domain that keeps tool-bar items and the active tool in step. setToolEntries
 * registers each ToolEntry2 in two maps, item to entry and tool to item. It also adds a shared
 * selection listener and a dispose listener to each item. Selecting an item activates its tool
 * through ToolSelectionListener, and setActiveTool in turn marks that tool's item as selected and
 * clears the previous one.
 */
package com.obvelin.uml.diagram.support;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

public class ToolPaletteEditDomain extends DiagramEditDomain {

	/**
	 * Package-visible because ToolSelectionListener reads it and ToolItemDisposeListener prunes
	 * it.
	 */
	Hashtable entriesByItem = new Hashtable();

	Hashtable itemsByTool = new Hashtable();

	private SelectionListener selectionListener = new ToolSelectionListener(this);

	public ToolPaletteEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	public void setActiveTool(Tool tool) {
		Tool previous = getActiveTool();
		super.setActiveTool(tool);
		// The previous item is cleared only when the tool really changes, so activating the same
		// tool again keeps its item selected.
		if (previous != null && previous != tool)
			deselectItem(previous);
		selectItem(tool);
	}

	protected void selectItem(Tool tool) {
		if (tool == null || itemsByTool == null)
			return;
		ToolItem item = (ToolItem) itemsByTool.get(tool);
		// The widget is touched only when its selection differs from the wanted state.
		if (item != null && !item.getSelection()) {
			item.setSelection(true);
		}
	}

	protected void deselectItem(Tool tool) {
		if (tool == null || itemsByTool == null)
			return;
		ToolItem item = (ToolItem) itemsByTool.get(tool);
		if (item != null && item.getSelection()) {
			item.setSelection(false);
		}
	}

	public void setToolEntries(List entries) {
		// Both maps are replaced rather than cleared, so entries from any earlier call are
		// forgotten.
		entriesByItem = new Hashtable();
		itemsByTool = new Hashtable();
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			Object next = iter.next();
			// Entries of other types are skipped and get no listeners.
			if (!(next instanceof ToolEntry2))
				continue;
			ToolEntry2 entry = (ToolEntry2) next;
			ToolItem item = entry.getToolItem();
			Tool tool = entry.getTool();
			entriesByItem.put(item, entry);
			itemsByTool.put(tool, item);
			// If several entries hold a DefaultTool, the last one becomes the default.
			if (tool instanceof DefaultTool) {
				setDefaultTool(tool);
			}
			item.addSelectionListener(selectionListener);
			item.addDisposeListener(new ToolItemDisposeListener(this));

		}

		// Loading the default tool after every item is mapped lets setActiveTool find and select
		// that tool's item.
		loadDefaultTool();
	}

}
