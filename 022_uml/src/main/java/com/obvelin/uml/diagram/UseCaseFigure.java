/*
 * Draws a use-case ellipse with a stepped shadow and sizes it to fit its name and stereotype text.
 * fillShape paints several shaded ovals and then a final filled and outlined oval.
 * getPreferredSize widens the ellipse for its text, keeps its height at least a third of its
 * width, and never goes below the 90 by 30 minimum.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * An ellipse figure with a shaded border and a default minimum size.
 */
public class UseCaseFigure extends LabeledEllipseFigure {
	private static final int DEFAULT_WIDTH = 90;
	private static final int DEFAULT_HEIGHT = 30;

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.LabeledEllipseFigure#fillShape(org.eclipse.draw2d.Graphics)
	 */
	@Override
	public void fillShape(Graphics graphics) {
		Rectangle bound = getBounds();
		// With a spacing of 2, inset is 3: ovals of the same size are filled at offsets 3, 2 and 1
		// from the bounds' corner, with scaleColor given 3, 2 and 1 out of 4. The final oval sits
		// at offset 1 and is one pixel smaller.
		int inset = getSpacing() + 1;
		int width = bound.width - inset;
		int heigth = bound.height - inset;
		// The names are crossed: the graphics' foreground, darkened, ends up as the outline color,
		// and its background ends up as the fill.
		Color background = graphics.getForegroundColor();
		Color foreground = graphics.getBackgroundColor();
		background = ColorUtil.darker(background);

		int x = bound.x + inset;
		int y = bound.y + inset;
		for (int i = inset-1; i >= 0; i--) {
			graphics.setBackgroundColor(scaleColor(foreground, i + 1, inset + 1));
			graphics.fillOval(x, y, width, heigth);
			if (i > 0) {
				x--;
				y--;
			}
		}
		graphics.setBackgroundColor(foreground);
		graphics.setForegroundColor(background);
		width--;
		heigth--;
		graphics.fillOval(x, y, width, heigth);
		graphics.drawOval(x, y, width, heigth);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.LabeledEllipseFigure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
        int minWidth = getMinWidth();
        int w = minWidth,h=0;
        int nameAndSterotypesHeight=0;
        // For example, a name 80 wide and 15 high with no stereotype gives width max(90, 100) =
        // 100 and height max(15, 33, 30) = 33.
        if(nameText!=null && !nameText.equals("")){
            w=Math.max(w, nameSize.width+20);
            h+=nameSize.height;
            nameAndSterotypesHeight++;
        }
        if(stereotypeText!=null && !stereotypeText.equals("")){
            w=Math.max(w,stereotypeSize.width+20);
            h+=stereotypeSize.height;
            nameAndSterotypesHeight++;
        }
        // When both name and stereotype are shown, the width grows by 15 percent, so 100 becomes
        // 115.
        if(nameAndSterotypesHeight==2)
             w = (int)(w*1.15);
        h = Math.max(h,w/3);
        h = Math.max(h,getMinHeight());
        return new Dimension(w,h);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.LabeledEllipseFigure#getMinHeight()
	 */
	@Override
	public int getMinHeight() {
		return DEFAULT_HEIGHT;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.LabeledEllipseFigure#getMinWidth()
	 */
	@Override
	public int getMinWidth() {
		return DEFAULT_WIDTH;
	}
}
