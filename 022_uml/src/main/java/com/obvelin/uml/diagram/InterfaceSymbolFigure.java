/*
 * Draws an interface symbol sized to the space left below the stereotype and name text: a vertical
 * bar, a stub from its middle, and a filled circle to its right.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class InterfaceSymbolFigure extends LabeledShapeFigure {

	public InterfaceSymbolFigure() {
		super();
	}

	@Override
	public int getMinWidth() {
		return 70;
	}

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		int h = r.height;
		int dx = 0;
		int dy = 0;
		if (stereotypeText != null && !stereotypeText.equals("")) {
			h -= stereotypeSize.height;
		}
		if (nameText != null && !nameText.equals("")) {
			h -= nameSize.height;
		}
		// For bounds 100 by 80 with a 15 px name and no stereotype, h is 55. Because 82.5 does not
		// exceed 90, the circle stays 55 wide, and dx is (100 - 82) / 2 = 9.
		h -= 10;
		
		int ii = h;
		
		if (ii*1.5 > r.width-10) {
			ii = (int)(0.666 * (r.width - 10));
		}
		
		dx = (r.width-(int)(ii*1.5)) / 2;
		dy = 5;
		
		graphics.drawLine(r.x+dx, r.y+dy, r.x+dx, r.y+dy+ii);
		graphics.drawLine(r.x+dx, r.y+dy+ii/2, r.x+dx+ii/2, r.y+dy+ii/2);
		graphics.fillOval(r.x+ii/2+dx, r.y+dy, ii, ii);
		graphics.drawOval(r.x+ii/2+dx, r.y+dy, ii, ii);
	}

}
