package com.obvelin.uml.diagram;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out a classifier box (a ShadowedContainerFigure): the header figures (stereotype labels,
 * name, namespace labels) centred at the top, then every other visible child (the compartments)
 * stacked below at the full inner width. The box draws a line above each compartment at the
 * offsets handed to setHandlesVisible. Other figures keep the inherited behaviour.
 */
public class ClassifierLayout extends AbstractLayout3 {

	private static final int MARGIN = 3;

	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return calculatePreferredSize(figure, wHint, hHint);
	}

	public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		if (!(figure instanceof ShadowedContainerFigure)) {
			return super.calculatePreferredSize(figure, wHint, hHint);
		}
		ShadowedContainerFigure panel = (ShadowedContainerFigure) figure;
		List header = Arrays.asList(panel.getChildFigures());
		Dimension result = new Dimension();
		for (Iterator it = panel.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			if (!child.isVisible() && !header.contains(child)) {
				continue;
			}
			Dimension size = child.getPreferredSize();
			result.width = Math.max(result.width, size.width);
			result.height += size.height;
		}
		// The shadow takes spacing + 1 pixels on the right and at the bottom.
		int shadow = panel.getSpacing() + 1;
		return result.expand(2 * MARGIN + shadow, 2 * MARGIN + shadow);
	}

	public void layout(IFigure figure) {
		if (!(figure instanceof ShadowedContainerFigure)) {
			return;
		}
		ShadowedContainerFigure panel = (ShadowedContainerFigure) figure;
		List header = Arrays.asList(panel.getChildFigures());
		int width = panel.getSize().width - panel.getSpacing() - 1 - 2 * MARGIN;
		int y = MARGIN;
		// header figures first, in left, center, right order
		for (Iterator it = header.iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			if (child == null) {
				continue;
			}
			Dimension size = child.getPreferredSize();
			child.setBounds(new Rectangle(MARGIN + (width - size.width) / 2, y, size.width,
					size.height));
			y += size.height;
		}
		int[] offsets = new int[panel.getChildren().size()];
		int lines = 0;
		for (Iterator it = panel.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure) it.next();
			if (header.contains(child) || !child.isVisible()) {
				continue;
			}
			offsets[lines++] = y;
			Dimension size = child.getPreferredSize();
			child.setBounds(new Rectangle(MARGIN, y, width, size.height));
			y += size.height;
		}
		int[] used = new int[lines];
		System.arraycopy(offsets, 0, used, 0, lines);
		panel.setHandlesVisible(true, used);
	}
}
