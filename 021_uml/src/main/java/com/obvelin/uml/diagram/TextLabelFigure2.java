/*
 * A label figure that builds its text from a name, a subtitle and a type name, and draws that text
 * with a line under it. updateText joins the non-empty parts as "name / subtitle : type" and
 * measures the result. getTextLocation centers that extent within the bounds, and paintLabel draws
 * at the point it is given.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;

public class TextLabelFigure2 extends LabelFigure2 {
	private String subtitle;
	
	public Point getTextLocation() {
		int borderWidth = getBorderWidth();
		int separatorPadding = 0;
		if (separatorVisible && !collapsed) {
			separatorPadding = 8;
		}
		// With bounds x 0 and width 100, text width 40, separator padding 8 and border 2, x is
		// (100-40-8-2)/2 + 0 = 25; y also adds the 8 before centering.
		int x = (bounds.width - textExtent.width - separatorPadding - borderWidth)
				/ 2 + bounds.x;
		int y = separatorPadding
				+ (bounds.height - textExtent.height - separatorPadding - borderWidth)
				/ 2 + bounds.y;
		return new Point(x, y);
	}

	public void paintLabel(Graphics graphics, Point topLeft) {
		graphics.drawText(displayText, topLeft.x, topLeft.y);
		topLeft.y += textExtent.height;
		graphics.drawLine(topLeft.x, topLeft.y, topLeft.x + textExtent.width, topLeft.y);
	}

	public void updateText() {
		if (getFont() == null) {
			return;
		}
		StringBuffer buffer = new StringBuffer();
		if (name == null) {
			name = "";//$NON-NLS-1$
		}
		if (subtitle == null) {
			subtitle = "";
		}
		if (typeName == null) {
			typeName = "";//$NON-NLS-1$
		}
		if(!name.equals("")) {
			buffer.append(name);
		}
		if(!subtitle.equals("")) {
			buffer.append(" / ").append(subtitle);
		}
		if(!typeName.equals("")) {
			buffer.append(" : ").append(typeName);
		}
		
		displayText = buffer.toString();
		textExtent = FigureUtilities.getTextExtents(displayText, getFont());
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		updateText();
	}

	public String getFullText() {
		String text = "";
		if(!name.equals("")) {
			text = name;
		}
		if(!subtitle.equals("")) {
			text = text + " / " + subtitle;
		}
		return text;
	}
}
