/*
 * Pairs a toolbar item with the tool it activates; ToolPaletteManager keys its two lookup tables
 * on these fields.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.Tool;
import org.eclipse.swt.widgets.ToolItem;

public class ToolEntry {
	ToolItem item;
	Tool tool;

	public ToolEntry(ToolItem button, Tool tool) {
		this.item = button;
		this.tool = tool;
	}

	public ToolItem getItem() {
		return item;
	}

	public void setItem(ToolItem item) {
		this.item = item;
	}

	public Tool getTool() {
		return tool;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

}
