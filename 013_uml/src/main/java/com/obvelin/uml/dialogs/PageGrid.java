/*
 * Holds the preview page-grid geometry built by PrintLayout.computeGrid.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Dimension;

class PageGrid {
	Dimension contentSize;
	int columns, rows;
	float cellWidth, cellHeight;
	float scale;
}
