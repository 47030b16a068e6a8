/*
 * Draws a classifier label as underlined text, with an optional bracketed second line centred
 * below it, and sizes the figure around both. updateTextExtents builds the text and caches both
 * measured sizes. getTextLocation, paintFigure and getPreferredSize read those sizes, so it must
 * run with a font set before they are used.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class LabelledClassifierFigure extends LabelledFigureBase {
	private static final int GAP = 3;
	private Dimension extraTextSize;
	/**
	 * Holds the brackets added by setExtraText; an empty value means there is no second line.
	 */
	private String extraText="";

	@Override
	public Point getTextLocation() {
		int gap=getGap();
		int h1 = 0;
		int h2 = 0;
		// 8 pixels are reserved while the compartment is visible and expanded; getPreferredSize
		// uses the same amount.
		if (compartmentVisible && !collapsed) {
			h1 = 8;
		}
		if(!extraText.equals("")) {
			h2=extraTextSize.height + GAP;
		}
		// Example: width 100, text width 40 and gap 4 give x = bounds.x + 28.
		int x = bounds.x + (bounds.width - textSize.width- gap) / 2;
		// Example: height 60, text height 14, no extra text, compartment shown and gap 4 give y =
		// bounds.y + (60-14-8-4)/2 + 8, which is bounds.y + 25.
		int y = bounds.y + (bounds.height - textSize.height- h2- h1- gap) / 2+h1;
		return new Point(x, y);
	}

	@Override
	public void paintFigure(Graphics graphics, Point location) {
		int gap=getGap();
		int x= location.x;
		int y= location.y;
		graphics.drawText(text, x, y);
		y+= textSize.height;
		// The underline runs the width of the text along the bottom of the first line.
		graphics.drawLine(x, y, x+ textSize.width, y);
		if(!extraText.equals("")) {
			x= bounds.x + (bounds.width - extraTextSize.width- gap) / 2;
			y+=GAP;
			graphics.drawText(extraText, x, y);
		}
		super.paintFigure(graphics, location);
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textSize == null)
			return new Dimension(40, 40);

		int margin=20;
		if (compartmentVisible && !collapsed) {
			margin += 8;
		}
		Dimension d=textSize.getCopy();
		if(!extraText.equals("")) {
			d.union(extraTextSize);
			d.height+=extraTextSize.height + GAP;
		}
		// Example: text 50x14 with extra text 60x14 gives 60x31, and a margin of 20 makes it
		// 80x51.
		return d.getExpanded(margin, margin);
	}

	@Override
	public void updateTextExtents() {
		if (getFont() == null)
			return;

		StringBuffer sb = new StringBuffer();

		if (name == null)
			name = "";
		if (extraText == null)
			extraText = "";
		if (typeName == null)
			typeName = "";
		if (!name.equals("")) {
			sb.append(name);
		}
		if (!typeName.equals("")) {
			String str = null;
			// Only the part after the last dot is kept, so name x with type a.b.Foo gives x : Foo.
			int index = typeName.lastIndexOf('.');
			if (index != -1) {
				str = (typeName.substring(index + 1));
			} else {
				str = typeName;
			}
			sb.append(" : ").append(str);
		}
		text = sb.toString();

		textSize = FigureUtilities.getTextExtents(text, getFont());
		extraTextSize = FigureUtilities.getTextExtents(extraText, getFont());
	}

	public void setExtraText(String extraText) {
		if(extraText!=null && !extraText.equals(""))
			extraText=new StringBuilder(String.valueOf('[')).append(extraText).append(']').toString();
		this.extraText = extraText;
		updateTextExtents();
	}
}
