/*
 * Keeps toolbar items and the edit domain's active tool in step. loadEntries indexes each entry
 * both ways and hooks listeners onto its item. setActiveTool then checks the new tool's item and
 * unchecks the old one.
 */
package com.obvelin.uml.dialogs;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

public class ToolPaletteManager extends EditorEditDomain {

	/**
	 * Item to ToolEntry, read by the selection and dispose listeners.
	 */
	Hashtable entriesByItem = new Hashtable();
	/**
	 * Tool to item, used to check and uncheck buttons.
	 */
	Hashtable itemsByTool = new Hashtable();
	private SelectionListener selectionListener = new ToolItemSelectionListener(
			this);

	public ToolPaletteManager(IEditorPart editorPart) {
		super(editorPart);
	}

	public void setActiveTool(Tool tool) {
		Tool oldTool = getActiveTool();
		super.setActiveTool(tool);
		// Re-selecting the same tool leaves its item checked.
		if (oldTool != null && oldTool != tool)
			deselectItem(oldTool);
		selectItem(tool);
	}

	protected void selectItem(Tool tool) {
		if (tool == null || itemsByTool == null)
			return;
		ToolItem item = (ToolItem) itemsByTool.get(tool);
		if (item != null && !item.getSelection())
			item.setSelection(true);
	}

	protected void deselectItem(Tool tool) {
		if (tool == null || itemsByTool == null)
			return;
		ToolItem item = (ToolItem) itemsByTool.get(tool);
		if (item != null && item.getSelection())
			item.setSelection(false);
	}

	/**
	 * Replaces both tables rather than merging, so items from an earlier load are no longer
	 * tracked; list elements that aren't ToolEntry are skipped.
	 */
	public void loadEntries(List entries) {
		entriesByItem = new Hashtable();
		itemsByTool = new Hashtable();
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			Object next = iter.next();
			if (!(next instanceof ToolEntry))
				continue;
			ToolEntry toolEntry = (ToolEntry) next;
			ToolItem item = toolEntry.getItem();
			Tool tool = toolEntry.getTool();
			entriesByItem.put(item, toolEntry);
			itemsByTool.put(tool, item);
			// If several entries hold a DiagramSelectionTool, the last one becomes the default.
			if (tool instanceof DiagramSelectionTool)
				setDefaultTool(tool);
			item.addSelectionListener(selectionListener);
			item.addDisposeListener(new ToolItemDisposeListener(this));
		}
		// Activates the default only after all items are indexed, so its item can be found and
		// checked.
		loadDefaultTool();
	}

}
