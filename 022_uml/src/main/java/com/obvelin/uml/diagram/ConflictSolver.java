/*
 * Places the LabelObjectEditModel items of a collection in two blocks around a source centre, so
 * that the blocks clear the segment from source centre to target centre. Labels are split
 * alternately into two segments. Each block is as wide as its widest label and as tall as its
 * labels' heights added together, and both blocks start at the source centre. A direction code
 * from RectangleHelper then picks a placement: the blocks move to fixed corners and, for some
 * codes, step outward by 7 pixels until GeometryHelper finds no intersection. The result holds
 * both segments and the union of the blocks, grown by 7 pixels.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConflictSolver {

	/**
	 * Output of solve: the overall area and exactly two segments.
	 */
	public static class ConflictResult {
		public Rectangle bounds;
		public ConflictSegment[] segments;

		public Rectangle getBounds() {
			return bounds;
		}
		
		public ConflictSegment[] getSegments(){
			return segments;
		}
	}

	/**
	 * One label block. Its side is 4 when solve placed it left of the source centre and 1 when it
	 * was placed right. Its bounds stay 0,0,0,0 when there are no labels or no placement code
	 * matched.
	 */
	public static class ConflictSegment {
		public int side;
		public Rectangle bounds;
		public Collection items = new ArrayList();

		public ConflictSegment() {
			bounds = new Rectangle(0, 0, 0, 0);
		}

		public int getSide() {
			return side;
		}

		public Rectangle getBounds() {
			return bounds;
		}

		public Collection getItems() {
			return items;
		}
	}

	/**
	 * Gap between the source centre and a block, the length of each outward step, and the margin
	 * added around the union.
	 */
	private static final Dimension OFFSET = new Dimension(7, 7);

	public static ConflictResult solve(Rectangle rect, Collection centers, Point sourceCenter, Point targetCenter, Point targetLocation) {
		ConflictResult result = new ConflictResult();
		Rectangle first2;
		Rectangle second2;
		ConflictSegment first = new ConflictSegment();
		ConflictSegment second = new ConflictSegment();
		result.segments = new ConflictSegment[]{first, second};
		distribute(centers, first, second);
		// With no labels at all, both segments keep zero bounds and the result is an empty
		// rectangle; no placement is tried.
		if (first.items.isEmpty() && second.items.isEmpty()) {
			result.bounds = new Rectangle(0, 0, 0, 0);
			return result;
		}
		first2 = null;
		// An empty segment becomes a zero-size rectangle at the source centre, so the width
		// comparisons and the union below always get a rectangle. Both segments are measured from
		// sourceCenter.
		if (!first.items.isEmpty()) {
			first2 = computeBounds(first, sourceCenter);
		} else {
			first2 = new Rectangle(sourceCenter.x, sourceCenter.y, 0, 0);
		}
		second2 = null;
		if (!second.items.isEmpty()) {
			second2 = computeBounds(second, sourceCenter);
		} else {
			second2 = new Rectangle(sourceCenter.x, sourceCenter.y, 0, 0);
		}
		// A copy of rect, shrunk by one pixel on each side when it is wider and taller than 4, is
		// used only to classify the direction; 100x50 at 0,0 becomes 1,1,98,48.
		Rectangle bounds2 = rect.getCopy();
		if (bounds2.width > 4 && bounds2.height > 4) {
			bounds2.shrink(1, 1);
		}

		// A code not listed here leaves both blocks at the source centre and the segment bounds at
		// zero, but the union below still covers the blocks.
		switch (RectangleHelper.getPointLocation(bounds2, sourceCenter, targetCenter)) {
			// When the target is right of the source, the wider block is swapped into first,
			// otherwise the narrower one; item lists swap along with the rectangles. A 40x20 first
			// block at 100,100 moves by -47,-27 to 53,73, which ends 7 pixels up and left of the
			// centre, then slides left while it still crosses the segment.
			case 1:
				if (targetLocation.x > sourceCenter.x) {
					if (second2 != null && second2.width > first2.width) {
						Rectangle bak_2 = first2;
						Collection bak_seg = first.items;
						first2 = second2;
						first.items = second.items;
						second2 = bak_2;
						second.items = bak_seg;
					}
				} else if (second2 != null && second2.width < first2.width) {
					Rectangle bak_2 = first2;
					Collection bak_seg = first.items;
					first2 = second2;
					first.items = second.items;
					second2 = bak_2;
					second.items = bak_seg;
				}
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), -(OFFSET.height + first2.height));
					while (GeometryHelper.getIntersect(first2, sourceCenter, targetCenter) != null) {
						first2.translate(-OFFSET.width, 0);
					}
				}

				if (second2 != null) {
					second2.translate(OFFSET.width, -(OFFSET.height + second2.height));
					while (GeometryHelper.getIntersect(second2, sourceCenter, targetCenter) != null) {
						second2.translate(OFFSET.width, 0);
					}
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			// Like case 1, but both blocks sit below the centre, first on the left and second on
			// the right, and each slides outward horizontally.
			case 4:
				if (targetLocation.x > sourceCenter.x) {
					if (second2 != null && second2.width > first2.width) {
						Rectangle bak_2 = first2;
						Collection bak_seg = first.items;
						first2 = second2;
						first.items = second.items;
						second2 = bak_2;
						second.items = bak_seg;
					}
				} else if (second2 != null && second2.width < first2.width) {
					Rectangle bak_2 = first2;
					Collection bak_seg = first.items;
					first2 = second2;
					first.items = second.items;
					second2 = bak_2;
					second.items = bak_seg;
				}
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), OFFSET.height);
					while (GeometryHelper.getIntersect(first2, sourceCenter, targetCenter) != null) {
						first2.translate(-OFFSET.width, 0);
					}
				}
				if (second2 != null) {
					second2.translate(OFFSET.width, OFFSET.height);
					while (GeometryHelper.getIntersect(second2, sourceCenter, targetCenter) != null) {
						second2.translate(OFFSET.width, 0);
					}
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			// Both blocks go left of the centre, first above and second below, and slide
			// vertically away from it. When the target is above, the narrower block is put first,
			// otherwise the wider one.
			case 8:
				if (targetLocation.y < sourceCenter.y) {
					if (second2 != null && second2.width < first2.width) {
						Rectangle bak_2 = first2;
						Collection bak_seg = first.items;
						first2 = second2;
						first.items = second.items;
						second2 = bak_2;
						second.items = bak_seg;
					}
				} else if (second2 != null && second2.width > first2.width) {
					Rectangle bak_2 = first2;
					Collection bak_seg = first.items;
					first2 = second2;
					first.items = second.items;
					second2 = bak_2;
					second.items = bak_seg;
				}
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), -(OFFSET.height + first2.height));
					while (GeometryHelper.getIntersect(first2, sourceCenter, targetCenter) != null) {
						first2.translate(0, -OFFSET.height);
					}
				}

				if (second2 != null) {
					second2.translate(-(OFFSET.width + second2.width), OFFSET.height);
					while (GeometryHelper.getIntersect(second2, sourceCenter, targetCenter) != null) {
						second2.translate(0, OFFSET.height);
					}
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 4;
				}
				break;
			// Fixed places with no sliding: first at lower left and second at upper right of the
			// centre.
			case 9:
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), OFFSET.height);
				}
				if (second2 != null) {
					second2.translate(OFFSET.width, -(OFFSET.height + second2.height));
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			// First at upper left and second at lower right, with no sliding; case 17 does the
			// same.
			case 12:
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), -(OFFSET.height + first2.height));
				}
				if (second2 != null) {
					second2.translate(OFFSET.width, OFFSET.height);
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			// Like case 8 but on the right: both blocks sit right of the centre, first above and
			// second below, slide vertically, and both get side 1.
			case 16:
				if (targetLocation.y < sourceCenter.y) {
					if (second2 != null && second2.width < first2.width) {
						Rectangle bak_2 = first2;
						Collection bak_seg = first.items;
						first2 = second2;
						first.items = second.items;
						second2 = bak_2;
						second.items = bak_seg;
					}
				} else if (second2 != null && second2.width > first2.width) {
					Rectangle bak_2 = first2;
					Collection bak_seg = first.items;
					first2 = second2;
					first.items = second.items;
					second2 = bak_2;
					second.items = bak_seg;
				}
				if (first2 != null) {
					first2.translate(OFFSET.width, -(OFFSET.height + first2.height));
					while (GeometryHelper.getIntersect(first2, sourceCenter, targetCenter) != null) {
						first2.translate(0, -OFFSET.height);
					}
				}
				if (second2 != null) {
					second2.translate(OFFSET.width, OFFSET.height);
					while (GeometryHelper.getIntersect(second2, sourceCenter, targetCenter) != null) {
						second2.translate(0, OFFSET.height);
					}
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 1;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			case 17:
				if (first2 != null) {
					first2.translate(-(OFFSET.width + first2.width), -(OFFSET.height + first2.height));
				}
				if (second2 != null) {
					second2.translate(OFFSET.width, OFFSET.height);
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 4;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 1;
				}
				break;
			// First at upper right and second at lower left, with no sliding.
			case 20:
				if (first2 != null) {
					first2.translate(OFFSET.width, -(OFFSET.height + first2.height));
				}
				if (second2 != null) {
					second2.translate(-(OFFSET.width + second2.width), OFFSET.height);
				}
				if (first2 != null) {
					first.bounds = first2;
					first.side = 1;
				}
				if (second2 != null) {
					second.bounds = second2;
					second.side = 4;
				}
				break;
		}

		// The union is grown by 7 on every side. For blocks 40x20 at 53,73 and 107,73 the union
		// 53,73 94x20 becomes 46,66 108x34.
		Rectangle result2 = null;
		if (first2 != null) {
			result2 = first2.getCopy();
		}
		if (second2 != null) {
			if (result2 == null) {
				result2 = second2.getCopy();
			} else {
				result2.union(second2);
			}
		}
		result2.expand(OFFSET.width, OFFSET.height);
		result.bounds = result2;
		return result;
	}

	/**
	 * Only LabelObjectEditModel items are counted and alternated, starting with first. Other
	 * objects are skipped without moving the count, so label A, a non-label, label B and label C
	 * give first A and C and give second B.
	 */
	private static void distribute(Collection centers, ConflictSegment first, ConflictSegment second) {
		Iterator itor = centers.iterator();
		int index = 0;
		while (itor.hasNext()) {
			Object obj = itor.next();
			if (obj instanceof LabelObjectEditModel) {
				if ((index++ % 2) == 0) {
					first.items.add(obj);
				} else {
					second.items.add(obj);
				}
			}
		}
	}

	/**
	 * The rectangle sits at location, as wide as the widest item and as tall as all item heights
	 * added together: items of 40x10 and 60x12 give 60x22. Each item must be a GraphicalEditModel.
	 */
	private static Rectangle computeBounds(ConflictSegment seg, Point location) {
		Iterator itor = seg.items.iterator();
		int maxWidth = 0;
		int totalHeight = 0;
		while (itor.hasNext()) {
			Object obj = itor.next();
			Dimension size = ((GraphicalEditModel) obj).getSize();
			totalHeight += size.height;
			maxWidth = Math.max(maxWidth, size.width);
		}
		return new Rectangle(location.x, location.y, maxWidth, totalHeight);
	}
}
