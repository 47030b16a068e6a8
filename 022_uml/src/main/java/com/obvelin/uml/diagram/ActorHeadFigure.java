package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * ActorHeadFigure is a labeled figure drawn as a circle with a small arrowhead
 * on its top edge.
 */
public class ActorHeadFigure extends LabeledShapeFigure {

	@Override
	public void fillShape(Graphics graphics) {
		Rectangle r = getBounds();
		// Diameter starts at the height, loses the stereotype and name heights when those texts
		// are present, is capped by the width and then shrunk by 10. Bounds 60x100 with two
		// 15-pixel labels give 70, capped to 60, then 50, drawn 5 pixels in from each side.
		int d = r.height;
		if (stereotypeText != null && !stereotypeText.equals("")) {//$NON-NLS-1$
			d -= stereotypeSize.height;
		}
		if (nameText != null && !nameText.equals("")) {//$NON-NLS-1$
			d -= nameSize.height;
		}
		d = Math.min(d, r.width);
		d -= 10;
		int x = r.x + (r.width - d) / 2;
		int y = r.y + 5;
		graphics.fillOval(x, y, d, d);
		graphics.drawOval(x, y, d, d);
		// arrowhead on the top of the circle
		int dx = 6;
		x = r.x + r.width / 2 - dx / 2;
		graphics.drawLine(x, y, x + dx, y + dx + 1);
		graphics.drawLine(x, y, x + dx, y - dx - 1);
	}
}
