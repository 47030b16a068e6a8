/*
 * Paints a filled, outlined circle with a rule just beneath it, sized to fit the height left over
 * after the name and secondary labels.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class CircleFigure extends NameLabelFigure {
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		int m = r.height;
		if (secondaryText != null && !secondaryText.equals("")) { //$NON-NLS-1$
			m -= secondarySize.height;
		}
		if (nameText != null && !nameText.equals("")) { //$NON-NLS-1$
			m -= nameSize.height;
		}
		// Example: bounds 60x80 with a 15-pixel name and no secondary text give m = min(65, 60) -
		// 10 = 50, and x = r.x + 5.
		m = Math.min(m, r.width);
		m -= 10;
		int x = r.x + (r.width - m) / 2;
		int y = r.y + 5;
		graphics.fillOval(x, y, m, m);
		graphics.drawOval(x, y, m, m);
		graphics.drawLine(x, y + m + 1, x + m, y + m + 1);
	}
}
