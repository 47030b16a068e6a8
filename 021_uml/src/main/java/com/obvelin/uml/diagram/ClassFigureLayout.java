/*
 * Sizes and lays out StereotypeFigure containers. A stereotype label and a name label are stacked
 * inside the header band of height HEADER_INSETS.top, and every other child is placed below it in
 * a full-width row, with ROW_GAP between rows. Sizing and layout read the same insets, spacing and
 * gap. Any other figure is sized by the superclass and is not laid out at all. The single shared
 * instance is INSTANCE, because the constructor is private.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class ClassFigureLayout extends AbstractLayout3 {

	public static final ClassFigureLayout INSTANCE = new ClassFigureLayout();

	private static final int ROW_GAP = 5, MIN_WIDTH = 50;

	private ClassFigureLayout() {
	}

	public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
		return calculatePreferredSize(container, wHint, hHint);
	}

	public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		if (!(figure instanceof StereotypeFigure))
			return super.calculatePreferredSize(figure, wHint, hHint);

		StereotypeFigure f = (StereotypeFigure) figure;
		Insets insets = StereotypeFigure.HEADER_INSETS;
		Label name = f.getNameLabel();
		Label stereo = f.getStereotypeLabel();

		int w = 0;
		int h = 0;
		// With exactly two children, the size covers only the header: the wider label's width plus
		// the horizontal insets and spacing, and a height of insets.top plus spacing, with no
		// bottom inset. For example, labels 40 and 60 wide with left and right insets of 5 and
		// spacing 2 give a width of 72.
		if (f.getChildren().size() == 2) {
			w = Math.max(name.getPreferredSize().width, stereo
					.getPreferredSize().width)
					+ insets.left + insets.right + f.getSpacing();
			h = insets.top + f.getSpacing();
			return new Dimension(w, h);
		}
		for (Iterator i = f.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Dimension dim = child.getPreferredSize();
			w = Math.max(w, dim.width);
			// The header labels widen the figure but add no height, since they sit inside
			// insets.top.
			if (!(child.equals(name) || child.equals(stereo)))
				h += (dim.height + ROW_GAP);
		}
		w += insets.left + insets.right + f.getSpacing();
		// For example, two body rows 15 high give h = 2 * (15 + 5) = 40 before the insets, spacing
		// and one more ROW_GAP are added.
		h += (insets.top + insets.bottom + f.getSpacing() + ROW_GAP);

		return new Dimension(w, h);
	}

	public void layout(IFigure figure) {
		if (!(figure instanceof StereotypeFigure))
			return;
		StereotypeFigure f = (StereotypeFigure) figure;
		Insets insets = StereotypeFigure.HEADER_INSETS;
		int width = f.getSize().width - f.getSpacing() - insets.left
				- insets.right;
		int y = insets.top + ROW_GAP;
		Label name = f.getNameLabel();
		Label stereo = f.getStereotypeLabel();
		// The list is a copy, so removing the header labels leaves the figure's own child list
		// untouched.
		List children = new ArrayList(f.getChildren());
		children.remove(name);
		children.remove(stereo);

		Rectangle rect1 = new Rectangle();
		rect1.height = stereo.getPreferredSize().height;
		Rectangle rect2 = new Rectangle();
		rect2.height = name.getPreferredSize().height;
		// The leftover header height is split into three gaps, one above the stereotype, one
		// between the labels and one below the name. For example, top 40 with labels 12 and 14
		// high gives (40 - 26) / 3 = 4, so the stereotype sits at y 4 and the name at y 20.
		// Integer division drops the remainder.
		int gap = (insets.top - rect1.height - rect2.height) / 3;
		// Both header labels span the full figure width from x 0, ignoring the side insets used
		// for the body rows.
		int x = f.getSize().width;
		rect1.y = gap;
		rect1.x = 0;
		rect1.width = x;
		stereo.setBounds(rect1);
		rect2.y = gap + rect1.height + gap;
		rect2.x = 0;
		rect2.width = x;
		name.setBounds(rect2);

		for (Iterator i = children.iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			// Each body row keeps its current height, and only its position and width are reset; y
			// then advances by that height plus ROW_GAP.
			Rectangle rect = child.getBounds().getCopy();
			rect.y = y;
			rect.x = insets.left;
			rect.width = width;
			y += (rect.height + ROW_GAP);
			child.setBounds(rect);
		}
	}

}
