/*
 * Keeps SWT tool items and the GEF tools of a diagram edit domain in step in both directions.
 * registerToolItems builds two maps from ToolEntry objects, item to entry and tool to item, and
 * hooks a listener on each item. Clicking an item activates its tool. Every setActiveTool call
 * unchecks the previous tool's item and checks the new one's, so a tool changed in code also shows
 * on the toolbar.
 */
package com.obvelin.uml.diagram;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

/**
 * <p>
 * Captures the change of tool and updates the selection of the
 * matching tool item accordingly.
 *
 */
public class ToolboxEditDomain extends DiagramEditDomain {

	/**
	 * Maps each registered ToolItem to its ToolEntry; the selection listener finds the tool to
	 * activate here.
	 */
	public Hashtable toolItemMap = new Hashtable();

	/**
	 * Maps each tool to its ToolItem, so setActiveTool can change that item's checked state.
	 */
	public Hashtable toolMap = new Hashtable();
	
	private SelectionListener selectionListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent e) {
			ToolEntry entry = (ToolEntry)toolItemMap.get(e.getSource());
			setActiveTool(entry.getTool());
		}

		public void widgetSelected(SelectionEvent e) {
			ToolEntry entry = (ToolEntry)toolItemMap.get(e.getSource());
			setActiveTool(entry.getTool());
		}
	};
	
	public ToolboxEditDomain(IEditorPart ce) {
		super(ce);
	}
	
	@Override
	public void setActiveTool(org.eclipse.gef.Tool tool) {
		Tool old = getActiveTool();

		super.setActiveTool(tool);
		
		// The old item is unchecked only when the tool really changes; activating the same tool
		// again leaves its item checked.
		if(old != null && (old != tool)) {
			this.deselectToolItem(old);
		}
		selectToolItem(tool);
	}

	public void selectToolItem(Tool tool) {
		if(tool == null || toolMap == null)
			return;

		ToolItem ti = (ToolItem)toolMap.get(tool);
		if(ti != null && ti.getSelection() == false) {
			ti.setSelection(true);
		}
	}

	public void deselectToolItem(Tool tool) {
		if(tool == null || toolMap == null)
			return;

		ToolItem ti = (ToolItem)toolMap.get(tool);
		if(ti != null && ti.getSelection() == true) {
			ti.setSelection(false);
		}
	}

	public void registerToolItems(List list) {
		// Fresh maps replace any earlier registration, so only items in this list are tracked.
		this.toolItemMap = new Hashtable();
		this.toolMap = new Hashtable();
		
		for (Object object : list) {
			if (object instanceof ToolEntry) {
				ToolEntry entry = (ToolEntry) object;
				ToolItem toolItem = entry.getItem();
				Tool tool = entry.getTool();

				toolItemMap.put(toolItem, entry);
				toolMap.put(tool, toolItem); // for reset the selection of tool
				// If several entries hold a SelectionTool, the last one registered becomes the
				// default.
				if (tool instanceof SelectionTool) {
					setDefaultTool(tool);
				}
				
				toolItem.addSelectionListener(selectionListener);

				// When an item is disposed, both of its map entries are dropped, so the maps keep
				// no disposed widgets.
				toolItem.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						ToolEntry entry = (ToolEntry) toolItemMap.get(e
								.getSource());
						toolItemMap.remove(e.getSource());
						if (entry != null)
							toolMap.remove(entry.getTool());
					}
				});
			}
		}
		
		// Runs after the loop, so the default tool chosen there is the one loaded.
		loadDefaultTool();
	}

}
