/*
 * Draws a UML actor stick figure with draw2d calls. Every part is scaled from one head size worked
 * out from the given corner size.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class ActorFigureDrawer {
	private ActorFigureDrawer() {
	}

	public static void drawActor(Graphics g, int x, int y, int cornerSize) {
		// x is the figure's centre line and y is its top. With integer division, cornerSize 40
		// gives 4, so the legs end at y+28 and the arms reach 8 pixels to each side. Any
		// cornerSize from 12 to 18 gives 0.
		int headDiameter = (cornerSize - 12) / 7;

		g.fillOval(new Rectangle(x - headDiameter, y, 2 * headDiameter + 1,
				2 * headDiameter + 1));
		g.drawOval(new Rectangle(x - headDiameter - 1, y - 1,
				2 * headDiameter + 2, 2 * headDiameter + 2));

		g.drawLine(x, y + 2 * headDiameter + 1, x, y + 5 * headDiameter);
		g.drawLine(x - 2 * headDiameter, y + 2 * headDiameter + 2, x
				+ 2 * headDiameter, y + 2 * headDiameter + 2);
		g.drawLine(x, y + 5 * headDiameter, x + headDiameter, y + 7
				* headDiameter);
		g.drawLine(x, y + 5 * headDiameter, x - headDiameter, y + 7
				* headDiameter);
	}
}
