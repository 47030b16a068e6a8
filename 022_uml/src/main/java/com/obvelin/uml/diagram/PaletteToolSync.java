/*
 * Keeps a GEF edit domain's active tool and a set of SWT tool items in step in both directions:
 * selecting an item activates its tool, and activating a tool from anywhere toggles the items.
 * bindEntries fills two lookup tables from ToolEntry objects, one from item to entry and one from
 * tool to item, and hooks listeners that read those tables when events arrive. setActiveTool
 * deselects the old tool's item and selects the new one's.
 */
package com.obvelin.uml.diagram;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.Tool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

public class PaletteToolSync extends DefaultEditDomain {

    /**
     * Keyed by ToolItem; the selection and dispose listeners look up the event source here when
     * each event fires.
     */
    public Hashtable entriesByItem = new Hashtable();

    /**
     * Keyed by Tool; selectToolItem and deselectToolItem use it to find the item to toggle.
     */
    public Hashtable itemsByTool = new Hashtable();

    private SelectionListener selectionListener = new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {
            ToolEntry entry = (ToolEntry) entriesByItem.get(e.getSource());
            setActiveTool(entry.getTool());
        }

        public void widgetSelected(SelectionEvent e) {
            ToolEntry entry = (ToolEntry) entriesByItem.get(e.getSource());
            setActiveTool(entry.getTool());
        }
    };

    public PaletteToolSync(IEditorPart part) {
        super(part);
    }

    @Override
    public void setActiveTool(Tool tool) {
        // The old tool is read before super replaces it. It is deselected only when it differs
        // from the new tool, so reactivating the current tool leaves its item selected.
        Tool oldTool = getActiveTool();
        super.setActiveTool(tool);
        if (oldTool != null && oldTool != tool) {
            deselectToolItem(oldTool);
        }
        selectToolItem(tool);
    }

    public void selectToolItem(Tool tool) {
        if (tool == null || itemsByTool == null) {
            return;
        }
        ToolItem item = (ToolItem) itemsByTool.get(tool);
        // Skips setSelection when the item is already selected; a tool with no bound item is
        // ignored.
        if (item != null && !item.getSelection()) {
            item.setSelection(true);
        }
    }

    public void deselectToolItem(Tool tool) {
        if (tool == null || itemsByTool == null) {
            return;
        }
        ToolItem item = (ToolItem) itemsByTool.get(tool);
        if (item != null && item.getSelection()) {
            item.setSelection(false);
        }
    }

    public void bindEntries(List entries) {
        // Both tables are replaced rather than merged, so only the given entries stay bound;
        // entries that are not ToolEntry objects are skipped.
        entriesByItem = new Hashtable();
        itemsByTool = new Hashtable();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof ToolEntry) {
                ToolEntry entry = (ToolEntry) item;
                ToolItem item_ = entry.getItem();
                Tool tool = entry.getTool();
                entriesByItem.put(item_, entry);
                itemsByTool.put(tool, item_);
                // If several entries hold a SelectionTool, the last one becomes the default.
                if (tool instanceof SelectionTool) {
                    setDefaultTool(tool);
                }
                item_.addSelectionListener(selectionListener);
                // forget the mappings once the tool item is disposed
                item_.addDisposeListener(new DisposeListener() {
                    public void widgetDisposed(DisposeEvent e) {
                        ToolEntry entry = (ToolEntry) entriesByItem.get(e.getSource());
                        entriesByItem.remove(e.getSource());
                        if (entry != null) {
                            itemsByTool.remove(entry.getTool());
                        }
                    }
                });
            }
        }
        // Activates the default tool, which through the override above also selects that tool's
        // item.
        this.loadDefaultTool();
    }

}
