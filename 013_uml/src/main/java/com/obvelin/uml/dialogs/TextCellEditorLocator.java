/*
 * Places the direct-edit text control over the element's header, in absolute (zoomed and scrolled)
 * coordinates, and sizes it to the text's preferred size.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

public class TextCellEditorLocator
implements CellEditorLocator
{

	private GraphicalElementMarker graphicalPart;

	public TextCellEditorLocator(GraphicalElementMarker paramAbstractLabel)
	{
		graphicalPart = paramAbstractLabel;
	}

	/** @see org.eclipse.gef.tools.CellEditorLocator#relocate(org.eclipse.jface.viewers.CellEditor) */
	public void relocate(CellEditor paramCellEditor)
	{
		Control text = paramCellEditor.getControl();
		Point pref = text.computeSize(-1, -1);
		// A copy is taken because translateToAbsolute changes the rectangle in place.
		Rectangle rect = graphicalPart.getHeaderBounds().getCopy();
		graphicalPart.translateToAbsolute(rect);
		// For example, a header at absolute (40,20) with a preferred size of 60x15 gives bounds
		// (39,19,61,16).
		text.setBounds(rect.x - 1, rect.y - 1, pref.x + 1, pref.y + 1);
	}

}
