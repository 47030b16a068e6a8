/*
 * Moves layout items toward the center of their combined bounds without letting padded copies of
 * their bounds overlap. The constructor ranks items by distance from that center and pads their
 * bounds by half the gap. layout() then pulls each item in, nearest first, removes the padding and
 * sets the item locations.
 */
package com.obvelin.uml.reverse;

import java.util.Arrays;
import java.util.HashMap;

public class NodeLayout {
	private double centerX;
	private double centerY;
	private double width;
	private double height;
	private LayoutItem[] nodes;
	private Rectangle2[] rects;
	
	public NodeLayout(double width, double height, LayoutItemList items) {
		Rectangle2 result = null;
		Rectangle2 rectangle = new Rectangle2(0.0D, 0.0D, 0.0D, 0.0D);

		// Unions all item bounds; an empty list leaves a zero rectangle at the origin.
		for (LayoutItem node = items.first(); node != null; node = items.next(node)) {
			node.getBounds(rectangle);
			if (result == null)
				result = new Rectangle2(rectangle.x, rectangle.y,
						rectangle.width, rectangle.height);
			else
				result.add(rectangle.x, rectangle.y,
						rectangle.width, rectangle.height);
		}

		if (result == null)
			result = new Rectangle2(0.0D, 0.0D, 0.0D, 0.0D);
		double centerX = result.x + result.width / 2.0D;
		double centerY = result.y + result.height / 2.0D;

		HashMap mapNodeDistance = new HashMap();

		for (LayoutItem node = items.first(); node != null; node = items.next(node)) {
			node.getBounds(rectangle);
			double dx = rectangle.x + rectangle.width / 2.0D - centerX;
			double dy = rectangle.y + rectangle.height / 2.0D - centerY;
			// Squared distance is enough for ranking; for example, a center offset of (3, 4)
			// stores 25.
			double distance = dx * dx + dy * dy;
			mapNodeDistance.put(node, Double.valueOf(distance));
		}

		LayoutItem[] nodes = (LayoutItem[]) mapNodeDistance.keySet().toArray(
				new LayoutItem[mapNodeDistance.size()]);

		// Sorting nearest first means inner items move before outer ones.
		Arrays.sort(nodes, new DistanceComparator(this, mapNodeDistance));

		this.width = width;
		this.height = height;
		this.centerX = centerX;
		this.centerY = centerY;
		this.nodes = nodes;
		double halfWidth = width / 2.0D;
		double halfHeight = height / 2.0D;

		this.rects = new Rectangle2[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			LayoutItem layoutItem = nodes[i];
			layoutItem.getBounds(rectangle);
			Rectangle2 newRect = new Rectangle2(rectangle.x, rectangle.y,
					rectangle.width, rectangle.height);

			// Each rectangle is grown by half the gap, and layout() shrinks it by the same amounts
			// before reading positions back.
			newRect.grow(halfWidth, halfHeight);
			this.rects[i] = newRect;
		}
	}

	public void layout() {
		for (int i = 0; i < this.nodes.length; i++) {
			separateNode(i);
		}
		double halfWidth = this.width / 2.0D;
		double halfHeight = this.height / 2.0D;
		for (int i = 0; i < this.nodes.length; i++) {
			LayoutItem layoutItem = this.nodes[i];
			this.rects[i].shrink(halfWidth, halfHeight);
			layoutItem.setLocation(this.rects[i].x, this.rects[i].y);
		}
	}

	void separateNode(int num) {
		Rectangle2 rect = this.rects[num];
		double x = rect.x;
		double y = rect.y;
		// Each step totals half the gap's diagonal and points along the item's offset: a 6 by 8
		// gap gives 5, and an offset of (30, 40) then gives steps of 3 and 4.
		double diag = Math.sqrt(this.width * this.width + this.height * this.height) / 2.0D;
		double cx = rect.x + rect.width / 2.0D;
		double cy = rect.y + rect.height / 2.0D;
		double fCenterXAbs = Math.abs(cx - this.centerX);
		double fCenterYAbs = Math.abs(cy - this.centerY);
		double fDistance = Math.sqrt(fCenterXAbs * fCenterXAbs + fCenterYAbs * fCenterYAbs);
		// An item already at the center has no direction to move in.
		if (fDistance == 0.0D)
			return;
		double dx = diag * fCenterXAbs / fDistance;
		double dy = diag * fCenterYAbs / fDistance;
		// Each pass records the position, then stops once either axis is within one step of the
		// center, or else steps inward. A step that creates an overlap ends the loop, and the
		// recorded position is restored; if an overlap already exists, nothing moves.
		while (!hasOverlap()) {
			x = rect.x;
			y = rect.y;
			cx = rect.x + rect.width / 2.0D;
			cy = rect.y + rect.height / 2.0D;
			if ((Math.abs(cx - this.centerX) <= dx)
					|| (Math.abs(cy - this.centerY) <= dy))
				break;
			if (cx > this.centerX)
				rect.x -= dx;
			else
				rect.x += dx;
			if (cy > this.centerY)
				rect.y -= dy;
			else {
				rect.y += dy;
			}
		}
		rect.x = x;
		rect.y = y;
	}

	/**
	 * Tests every ordered pair of padded rectangles and returns on the first intersection.
	 */
	private boolean hasOverlap() {
		int count = this.nodes.length;
		for (int i = 0; i < count; i++) {
			Rectangle2 rect = this.rects[i];
			for (int j = 0; j < count; j++) {
				if ((j != i) && (rect.intersects(this.rects[j]))) {
					return true;
				}
			}
		}
		return false;
	}
}
