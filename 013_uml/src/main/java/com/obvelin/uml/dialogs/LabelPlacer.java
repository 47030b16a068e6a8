/*
 * Places label models near point p1 in two stacked blocks, one on each side of the line from p1 to
 * p2. Labels alternate between the two sides, and each block is measured as a vertical stack. The
 * position code that RectangleHelper.getPointLocation returns for p1 and p2 against slightly
 * shrunk parent bounds then decides several things: how each block is offset by labelGap from p1,
 * whether p3 moves the wider block to the other side, and whether a block is stepped away until
 * GeometryHelper.getIntersect finds no intersection. The result holds both sides and the
 * gap-padded union of their bounds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class LabelPlacer {
	/**
	 * Gap between p1 and each block, and the step used when pushing a block clear of the line.
	 */
	private static final Dimension labelGap = new Dimension(7, 7);

	public static LabelLayout layout(Rectangle parentBounds, Collection labels,
			Point p1, Point p2, Point p3) {
		LabelSide northSide = new LabelSide();
		LabelSide southSide = new LabelSide();
		LabelLayout layout = new LabelLayout();
		layout.sides = new LabelSide[] { northSide, southSide };
		// Only LabelObjectEditModel entries are placed; with none, the layout gets empty bounds
		// and both sides keep their zero defaults.
		distributeLabels(labels, northSide, southSide);
		if ((northSide.labels.isEmpty()) && (southSide.labels.isEmpty())) {
			layout.bounds = new Rectangle(0, 0, 0, 0);
			return layout;
		}
		Rectangle rectangle;
		if (!northSide.labels.isEmpty()) {
			// Both blocks start with their top-left corner at p1, and the cases below shift them
			// from there.
			rectangle = measureSide(northSide, p1);
		} else {
			rectangle = new Rectangle(p1.x, p1.y, 0, 0);
		}
		Rectangle rectangle2;
		if (!southSide.labels.isEmpty()) {
			rectangle2 = measureSide(southSide, p1);
		} else {
			rectangle2 = new Rectangle(p1.x, p1.y, 0, 0);
		}
		Rectangle rectangle3 = parentBounds.getCopy();
		// Only bounds larger than 4 on both axes are shrunk by 1 on each edge before p1 and p2 are
		// located against them.
		if ((rectangle3.width > 4) && (rectangle3.height > 4)) {
			rectangle3.shrink(1, 1);
		}
		// A code not handled below leaves both blocks at p1, both sides at zero bounds and
		// direction 0, while the returned bounds still cover the blocks.
		switch (RectangleHelper.getPointLocation(rectangle3, p1, p2)) {
		case 1:
			// With p3 right of p1 the wider block takes the north role, otherwise the narrower
			// one; the label collections swap along with the rectangles, so each side keeps the
			// bounds measured for its own labels.
			if (p3.x > p1.x) {
				if ((rectangle2 != null)
						&& (rectangle2.width > rectangle.width)) {
					Rectangle rectangle4 = rectangle;
					rectangle = rectangle2;
					rectangle2 = rectangle4;
					Collection collection = northSide.labels;
					northSide.labels = southSide.labels;
					southSide.labels = collection;
				}
			} else if ((rectangle2 != null)
					&& (rectangle2.width < rectangle.width)) {
				Rectangle rectangle4 = rectangle;
				rectangle = rectangle2;
				rectangle2 = rectangle4;
				Collection collection = northSide.labels;
				northSide.labels = southSide.labels;
				southSide.labels = collection;
			}
			// The north block goes above-left so its bottom-right corner is one gap from p1; e.g.
			// a 60x35 block moves by (-67,-42), then steps 7 further left while it still
			// intersects.
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								-(labelGap.height + rectangle.height));
				while (GeometryHelper.getIntersect(rectangle, p1, p2) != null) {
					rectangle.translate(-labelGap.width, 0);
				}
			}
			// The south block goes above-right of p1 and steps right until clear.
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width,
						-(labelGap.height + rectangle2.height));
				while (GeometryHelper.getIntersect(rectangle2, p1, p2) != null) {
					rectangle2.translate(labelGap.width, 0);
				}
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction =4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;
		// Uses the same swap as code 1, but both blocks go below p1, north to the left and south
		// to the right.
		case 4:
			if (p3.x > p1.x) {
				if ((rectangle2 != null)
						&& (rectangle2.width > rectangle.width)) {
					Rectangle rectangle4 = rectangle;
					rectangle = rectangle2;
					rectangle2 = rectangle4;
					Collection collection = northSide.labels;
					northSide.labels = southSide.labels;
					southSide.labels = collection;
				}
			} else if ((rectangle2 != null)
					&& (rectangle2.width < rectangle.width)) {
				Rectangle rectangle4 = rectangle;
				rectangle = rectangle2;
				rectangle2 = rectangle4;
				Collection collection = northSide.labels;
				northSide.labels = southSide.labels;
				southSide.labels = collection;
			}
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								labelGap.height);
				while (GeometryHelper.getIntersect(rectangle, p1, p2) != null) {
					rectangle.translate(-labelGap.width, 0);
				}
			}
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width, labelGap.height);
				while (GeometryHelper.getIntersect(rectangle2, p1, p2) != null) {
					rectangle2.translate(labelGap.width, 0);
				}
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;
		// Here p3 above p1 makes the north block the narrower one; both blocks sit left of p1,
		// north above and south below, and step vertically until clear.
		case 8:
			if (p3.y < p1.y) {
				if ((rectangle2 != null)
						&& (rectangle2.width < rectangle.width)) {
					Rectangle rectangle4 = rectangle;
					rectangle = rectangle2;
					rectangle2 = rectangle4;
					Collection collection = northSide.labels;
					northSide.labels = southSide.labels;
					southSide.labels = collection;
				}
			} else if ((rectangle2 != null)
					&& (rectangle2.width > rectangle.width)) {
				Rectangle rectangle4 = rectangle;
				rectangle = rectangle2;
				rectangle2 = rectangle4;
				Collection collection = northSide.labels;
				northSide.labels = southSide.labels;
				southSide.labels = collection;
			}
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								-(labelGap.height + rectangle.height));
				while (GeometryHelper.getIntersect(rectangle, p1, p2) != null) {
					rectangle.translate(0, -labelGap.height);
				}
			}
			if (rectangle2 != null) {
				rectangle2.translate(-(labelGap.width + rectangle2.width),
						labelGap.height);
				while (GeometryHelper.getIntersect(rectangle2, p1, p2) != null) {
					rectangle2.translate(0, labelGap.height);
				}
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 4;
			}
			break;
		// Codes 9, 12, 17 and 20 place the blocks diagonally about p1, with no swap and no
		// intersection check.
		case 9:
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								labelGap.height);
			}
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width, -(labelGap.height
						+ rectangle2.height));
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;
		case 12:
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								-(labelGap.height + rectangle.height));
			}
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width, labelGap.height);
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;
		// Mirrors code 8 on the right of p1: north goes above and south below, both step
		// vertically until clear, and both sides get direction 1.
		case 16:
			if (p3.y < p1.y) {
				if ((rectangle2 != null)
						&& (rectangle2.width < rectangle.width)) {
					Rectangle rectangle4 = rectangle;
					rectangle = rectangle2;
					rectangle2 = rectangle4;
					Collection collection = northSide.labels;
					northSide.labels = southSide.labels;
					southSide.labels = collection;
				}
			} else if ((rectangle2 != null)
					&& (rectangle2.width > rectangle.width)) {
				Rectangle rectangle4 = rectangle;
				rectangle = rectangle2;
				rectangle2 = rectangle4;
				Collection collection = northSide.labels;
				northSide.labels = southSide.labels;
				southSide.labels = collection;
			}
			if (rectangle != null) {
				rectangle.translate(labelGap.width,
						-(labelGap.height + rectangle.height));
				while (GeometryHelper.getIntersect(rectangle, p1, p2) != null) {
					rectangle.translate(0, -labelGap.height);
				}
			}
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width, labelGap.height);
				while (GeometryHelper.getIntersect(rectangle2, p1, p2) != null) {
					rectangle2.translate(0, labelGap.height);
				}
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 1;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;

		case 17:
			if (rectangle != null) {
				rectangle
						.translate(
								-(labelGap.width + rectangle.width),
								-(labelGap.height + rectangle.height));
			}
			if (rectangle2 != null) {
				rectangle2.translate(labelGap.width, labelGap.height);
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 4;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 1;
			}
			break;
		case 20:
			if (rectangle != null) {
				rectangle
						.translate(labelGap.width, -(labelGap.height + rectangle.height));
			}
			if (rectangle2 != null) {
				rectangle2.translate(-(labelGap.width + rectangle2.width),
						labelGap.height);
			}
			if (rectangle != null) {
				northSide.bounds = rectangle;
				northSide.direction = 1;
			}
			if (rectangle2 != null) {
				southSide.bounds = rectangle2;
				southSide.direction = 4;
			}
			break;
		}
		// The blocks are united and padded by labelGap on every edge; e.g. (0,0,60,35) and
		// (80,0,40,20) give (0,0,120,35), then (-7,-7,134,49).
		Rectangle rectangle5 = null;
		if (rectangle != null) {
			rectangle5 = rectangle.getCopy();
		}
		if (rectangle2 != null) {
			if (rectangle5 == null) {
				rectangle5 = rectangle2.getCopy();
			} else {
				rectangle5.union(rectangle2);
			}
		}
		rectangle5.expand(labelGap.width, labelGap.height);
		layout.bounds = rectangle5;
		return layout;
	}

	// Alternates the label models between the two sides
	private static void distributeLabels(Collection labels, LabelSide labelSide,
			LabelSide labelSide2) {
		int count = 0;
		Iterator iterator = labels.iterator();
		while (iterator.hasNext()) {
			GraphicalEditModel nextLabel = (GraphicalEditModel) iterator.next();
			if (nextLabel instanceof LabelObjectEditModel) {
				// Only label objects advance the counter, so other models are neither placed nor
				// break the alternation; the first label goes to the first side.
				if (count % 2 == 0) {
					labelSide.labels.add(nextLabel);
				} else {
					labelSide2.labels.add(nextLabel);
				}
				count++;
			}
		}
	}

	// Stacks the labels vertically: widest width, summed height
	private static Rectangle measureSide(LabelSide labelSide,
			Point startPoint) {
		// The rectangle is anchored at startPoint; e.g. labels of 40x15 and 60x20 give a 60x35
		// rectangle.
		int width = 0;
		int height = 0;
		Iterator iterator = labelSide.labels.iterator();
		while (iterator.hasNext()) {
			Dimension preferredSize = ((GraphicalEditModel) iterator.next())
					.getSize();
			height += preferredSize.height;
			width = Math.max(width, preferredSize.width);
		}
		return new Rectangle(startPoint.x, startPoint.y, width, height);
	}

}
