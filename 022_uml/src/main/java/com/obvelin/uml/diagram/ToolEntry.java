package com.obvelin.uml.diagram;

import org.eclipse.gef.Tool;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Pairs a toolbar item with its GEF tool. Both fields are public and can be replaced.
 */
public class ToolEntry {

	public ToolItem item;
	public Tool tool;

	public ToolEntry(ToolItem item, Tool tool) {
		this.item = item;
		this.tool = tool;
	}

	/**
	 * @return Returns the item.
	 */
	public ToolItem getItem() {
		return item;
	}

	/**
	 * @param item
	 *          The item to set.
	 */
	public void setItem(ToolItem item) {
		this.item = item;
	}

	/**
	 * @return Returns the tool.
	 */
	public Tool getTool() {
		return tool;
	}

	/**
	 * @param tool
	 *          The tool to set.
	 */
	public void setTool(Tool tool) {
		this.tool = tool;
	}

}
