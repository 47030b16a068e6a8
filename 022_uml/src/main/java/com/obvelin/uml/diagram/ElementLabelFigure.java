package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/**
 * Figure for model element showing name, subtitle and type on an
 * underlined line.
 */
public class ElementLabelFigure extends LabelledFigureBase {

	private String subtitle;

	/**
	 * We need to center main label only within the bottom part so
	 * we need top offset.
	 */
    @Override
    public Point getTextLocation() {
		// Centers the text in the space left after padding; vertically also after the optional top
		// offset. Example: width 100, text width 40, offset 8, padding 4 gives x = bounds.x + 28;
		// height 50, text height 12 gives y = bounds.y + 8 + 13 = bounds.y + 21.
		int offset = getGap();
		Rectangle rect = getBounds();
        int top = compartmentVisible
				&& !collapsed ? 8 : 0;
		int x = (rect.width - textSize.width - offset) / 2
				+ bounds.x;
		int y = top + (rect.height - textSize.height - top - offset) / 2
				+ bounds.y;
		return new Point(x, y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.LabelledFigureBase#paintFigure(org.eclipse.draw2d.Graphics,
	 * org.eclipse.draw2d.geometry.Point)
	 */
    @Override
    public void paintFigure(Graphics graphics, Point location) {
		// The underline runs along the text's bottom edge and spans the text width. location is
		// changed in place, so the caller's Point ends at the underline height.
		graphics.drawText(text, location.x, location.y);
		location.y += textSize.height;
		graphics.drawLine(location.x, location.y, location.x + textSize.width,
				location.y);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.diagram.LabelledFigureBase#updateTextExtents()
	 */
    @Override
    public void updateTextExtents() {
		// Without a font the text cannot be measured, so text and size keep their earlier values.
		Font font = getFont();
		if (font == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Nulls become empty strings so the checks below and getText can call equals. Example:
		// name "a", subtitle "b", type "T" gives "a / b : T"; with no subtitle it gives "a : T".
		if (name == null)
			name = "";
		if (subtitle == null)
			subtitle = "";
		if (typeName == null)
			typeName = "";
		if (!name.equals(""))
			sb.append(name);
		if (!subtitle.equals(""))
			sb.append(" / ").append(subtitle); //$NON-NLS-1$
		if (!typeName.equals(""))
			sb.append(" : ").append(typeName); //$NON-NLS-1$
		text = sb.toString();
		textSize = FigureUtilities.getTextExtents(text,
				font);
	}

	/**
	 * @param rule the subtitle
	 */
	public void setSubtitle(String rule) {
		// Text and size are recomputed at once so the label shows the new subtitle.
		this.subtitle = rule;
		updateTextExtents();
	}

	/**
	 * Gets the text ignoring the type part.
	 */
    @Override
    public String getText() {
		// Assumes updateTextExtents has run with a font, since only that replaces null name and subtitle
		// with empty strings.
		String result = "";
		if (!name.equals(""))
			result = name;
		if (!subtitle.equals(""))
			result += " / " + subtitle; //$NON-NLS-1$
		return result;
	}
}
