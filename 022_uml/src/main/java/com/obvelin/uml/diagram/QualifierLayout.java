package com.obvelin.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out a qualifier box: its name label (the first child) MARGIN pixels inside the box, at its
 * preferred size. The box asks for the label plus the margins and its shadow.
 */
public class QualifierLayout extends AbstractLayout3 {

	/**
	 * Shared instance; the layout keeps no per-figure state.
	 */
	public static final QualifierLayout INSTANCE = new QualifierLayout();

	private static final int MARGIN = 2;

	private QualifierLayout() {
	}

	public Dimension getPreferredSize(IFigure figure, int wHint, int hHint) {
		return calculatePreferredSize(figure, wHint, hHint);
	}

	public Dimension calculatePreferredSize(IFigure figure, int wHint, int hHint) {
		if (figure.getChildren().isEmpty()) {
			return super.calculatePreferredSize(figure, wHint, hHint);
		}
		Dimension size = ((IFigure) figure.getChildren().get(0)).getPreferredSize().getCopy();
		int shadow = figure instanceof SpacedFigure ? ((SpacedFigure) figure).getSpacing() : 0;
		return size.expand(2 * MARGIN + shadow, 2 * MARGIN + shadow);
	}

	public void layout(IFigure figure) {
		if (figure.getChildren().isEmpty()) {
			return;
		}
		IFigure label = (IFigure) figure.getChildren().get(0);
		label.setBounds(new Rectangle(MARGIN, MARGIN, 0, 0).setSize(label.getPreferredSize()));
	}
}
