/*
 * Draws a fixed 21-pixel circle marker, a filled black disc inside a thin ring, centred
 * horizontally at the top of its bounds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class CircleFigure2 extends LabeledEllipseFigure implements
		BoundedFigure {

	public static final int DIAMETER = 21;

	@Override
	public void fillShape(Graphics graphics) {
		// Starting from the 21×21 handle box, shrinking by 4 per side gives a 13×13 disc, and
		// expanding by 3 then trimming 1 gives an 18×18 outline.
		Rectangle r = getHandleBounds().shrink(4, 4);
			Color c = graphics.getBackgroundColor();
			graphics.setBackgroundColor(DiagramImages.getColor(0, 0, 0));
			graphics.fillOval(r);
			r.expand(3, 3);
			r.resize(-1, -1);
			graphics.setBackgroundColor(c);
			graphics.drawOval(r);
	}

	public Rectangle getHandleBounds() {
		return new Rectangle(this.bounds.x + (this.bounds.width - DIAMETER) / 2,
				this.bounds.y, DIAMETER, DIAMETER);
	}
	
	@Override
	public int getMinHeight(){
		int h = DIAMETER;
		if(nameText != null && !nameText.equals("")){
			h+= 10;
		}
		if(stereotypeText != null && !stereotypeText.equals("")){
			h+= 10;
		}
		return h;
	}
	
	@Override
	public int getMinWidth(){
		return DIAMETER;
	}

}
