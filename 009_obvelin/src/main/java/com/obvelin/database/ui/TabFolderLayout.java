package com.obvelin.database.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Implements a layout class that makes all children the same size as itself.
 */
public class TabFolderLayout extends Layout {
	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
			return new Point(wHint, hHint);
		}
		int x = 0, y = 0;
		Control[] children = composite.getChildren();
		for (Control child : children) {
			// found out children's preferred size
			Point size = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			// choose the maximum (width, height) as size
			x = Math.max(x, size.x);
			y = Math.max(y, size.y);
		}
		if (wHint != SWT.DEFAULT)
			x = wHint;
		if (hHint != SWT.DEFAULT)
			y = hHint;
		return new Point(x, y);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		// make all children the same size of composite
		Rectangle rect = composite.getClientArea();
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].setBounds(rect);
		}
	}
}
