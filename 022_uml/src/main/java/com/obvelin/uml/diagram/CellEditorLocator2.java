package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Places a direct-edit cell editor over the header (title text) of a figure, at least as large as
 * the editor's own preferred size.
 */
public class CellEditorLocator2 implements CellEditorLocator {

	private final GraphicalElementMarker figure;

	public CellEditorLocator2(GraphicalElementMarker figure) {
		this.figure = figure;
	}

	public void relocate(CellEditor cellEditor) {
		Control control = cellEditor.getControl();
		Point pref = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The header bounds are in the figure's coordinates; a copy is made absolute.
		Rectangle rect = figure.getHeaderBounds().getCopy();
		figure.translateToAbsolute(rect);
		control.setBounds(rect.x - 1, rect.y - 1, Math.max(rect.width, pref.x) + 1, Math.max(
				rect.height, pref.y) + 1);
	}
}
