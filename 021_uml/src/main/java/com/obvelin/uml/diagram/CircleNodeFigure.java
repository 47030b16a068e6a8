/*
 * Draws a circle node: a filled, outlined circle sized to fit above the name and secondary text,
 * with a small arrow head at its top edge.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleNodeFigure extends NameLabelFigure {

	public void fillShape(Graphics graphics) {
		Rectangle rect = getBounds();
		// Example: bounds 60 wide and 100 high, a name 15 high and no secondary text give h = 85
		// and hw = 60, so the circle has diameter 50 and starts at x + 5.
		int h = rect.height;
		if (secondaryText != null && !secondaryText.equals(""))//$NON-NLS-1$
			h -= secondarySize.height;
		if (nameText != null && !nameText.equals(""))//$NON-NLS-1$
			h -= nameSize.height;
		int hw = (h < rect.width) ? h : rect.width;

		int xPos = rect.x + (rect.width - (hw - 10)) / 2;
		int yPos = rect.y + 5;

		graphics.fillOval(xPos, yPos, hw - 10, hw - 10);
		graphics.drawOval(xPos, yPos, hw - 10, hw - 10);
		
		// arrow head on top of the circle
		int delta = 6;
		int startPoint  = rect.x + rect.width / 2 - delta / 2;
		graphics.drawLine(startPoint, yPos, startPoint + delta, yPos + delta + 1);
		graphics.drawLine(startPoint, yPos, startPoint + delta, yPos - delta - 1);
	}
}
