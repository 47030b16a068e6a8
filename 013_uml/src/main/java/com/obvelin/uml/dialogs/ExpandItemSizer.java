/*
 * Resizes the shell that holds an ExpandBar as its items open and close. On expand, the shell
 * grows by the item control's preferred height, capped to the room left on the primary monitor's
 * client area. If the shell would then run past the bottom, it moves up. The height added for each
 * item is recorded, and collapsing that item takes the same amount off.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ExpandEvent;
import org.eclipse.swt.events.ExpandListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;

class ExpandItemSizer implements ExpandListener {

	/**
	 * Maps each ExpandItem to the Integer height added for it, so that collapsing it shrinks the
	 * shell by exactly that much.
	 */
	private Map expandedHeights = new HashMap();

	public void itemCollapsed(ExpandEvent event) {
		ExpandItem item = (ExpandItem) event.item;
		Integer itemHeight = (Integer) expandedHeights.get(item);

		Shell parentShell = item.getParent().getShell();
		Point shellSize = parentShell.getSize();

		parentShell.setSize(shellSize.x, shellSize.y - itemHeight.intValue());
	}

	public void itemExpanded(ExpandEvent event) {
		ExpandItem item = (ExpandItem) event.item;
		Point itemSize = item.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		Shell parentShell = item.getParent().getShell();
		Point shellSize = parentShell.getSize();

		Rectangle primaryMonitor = Display.getCurrent().getPrimaryMonitor().getClientArea();

		// Example: a client area 1000 high and a shell 700 high leave 300, so an item that wants
		// 400 gets 300.
		int availableHeight = primaryMonitor.height - shellSize.y;

		if (itemSize.y > availableHeight) {
			itemSize.y = availableHeight;
		}

		Point shellLocation = parentShell.getLocation();

		// Continuing the example with the shell at y 200: 200 + 700 + 300 = 1200 > 1000, so the
		// shell moves to y = 1000 - (700 + 300) = 0.
		if (shellLocation.y + shellSize.y + itemSize.y > primaryMonitor.height) {
			parentShell.setLocation(shellLocation.x, primaryMonitor.height - (shellSize.y + itemSize.y));
		}

		expandedHeights.put(item, new Integer(itemSize.y));
		parentShell.setSize(shellSize.x, shellSize.y + itemSize.y);
	}

}
