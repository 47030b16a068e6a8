/*
 * Creates an ExpandBar whose listener resizes the enclosing shell as items open and close. It
 * remembers, per item, the height it added, so a collapse removes the same amount.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.events.ExpandEvent;
import org.eclipse.swt.events.ExpandListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;

public class ExpandBars {
	public static ExpandBar createExpandBar(Composite parent, int style) {
		final ExpandBar expandBar = new ExpandBar(parent, style);
		expandBar.addExpandListener(new ExpandListener() {
			private Map expandedHeights = new HashMap();

			public void itemCollapsed(ExpandEvent evt) {
				ExpandItem item = (ExpandItem) evt.item;
				Integer delta = (Integer) expandedHeights.get(item);
				if (delta == null) {
					return;
				}
				Shell shell = item.getParent().getShell();
				Point shellSize = shell.getSize();
				// Removes the height that itemExpanded stored for this item.
				shell.setSize(shellSize.x, shellSize.y - delta.intValue());
			}

			public void itemExpanded(ExpandEvent evt) {
				ExpandItem item = (ExpandItem) evt.item;
				// Passing -1 (SWT.DEFAULT) for both hints asks the control for its preferred size.
				Point itemSize = item.getControl().computeSize(-1, -1);

				Shell shell = item.getParent().getShell();
				Point shellSize = shell.getSize();
				Display disp = Display.getCurrent();
				Rectangle bounds = disp.getPrimaryMonitor().getClientArea();
				// The added height is capped to what still fits within the primary monitor's
				// client-area height; for example, an area of 1000, a shell of 700 and an item of
				// 400 give 300.
				int maxScrollDelta = bounds.height - shellSize.y;
				if (itemSize.y > maxScrollDelta) {
					itemSize.y = maxScrollDelta;
				}

				Point shellLocation = shell.getLocation();
				if (shellLocation.y + shellSize.y + itemSize.y > bounds.height) {
					// Continuing the example, a shell at y 100 would end at 1100, so it moves to y
					// 0 and then grows to a height of 1000.
					shell.setLocation(shellLocation.x, bounds.height - (shellSize.y + itemSize.y));
				}

				expandedHeights.put(item, new Integer(itemSize.y));
				shell.setSize(shellSize.x, shellSize.y + itemSize.y);
			}
		});
		return expandBar;
	}
}
