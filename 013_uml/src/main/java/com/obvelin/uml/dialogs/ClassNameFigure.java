/*
 * Draws an underlined "name : Type" caption with an optional bracketed subtitle centred below it,
 * and sizes itself from both texts. refreshText rebuilds the caption and measures both strings
 * with the current font; getTextLocation, drawContents and getPreferredSize all read those cached
 * sizes, so text changes must pass through refreshText before painting. When a visible shadow is
 * on, an 8-pixel gap is taken out of the centring.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Figure showing an underlined "name : Type" label with an optional bracketed
 * subtitle below it.
 * 
 */
public class ClassNameFigure extends BaseLabelFigure {

	private static final int GAP = 3;
	
	private String subtitle = "";
	private Dimension subtitleSize;
	
	@Override
	protected Point getTextLocation() {
		int shadow = getShadowDepth();
		int gap = shadowSuppressed || !shadowed ? 0 : 8;
		// Leaves room for the subtitle line and its 3-pixel gap, so the caption and subtitle are
		// centred as one block.
		int subtitleHeight = subtitle.equals("") ? 0 : subtitleSize.height + GAP; 
		int tx = ((bounds.width - textSize.width - gap - shadow) / 2) + bounds.x;
		int ty = ((bounds.height - textSize.height - subtitleHeight - gap - shadow) / 2) + bounds.y + gap;
		return new Point(tx, ty);
	}

	@Override
	protected void drawContents(Graphics graphics, Point t) {
		int shadow = getShadowDepth();
		int x = t.x;
		int y = t.y;
		int gap = shadowSuppressed || !shadowed ? 0 : 8;
		graphics.drawText(displayText, x, y);
		y += textSize.height;
		graphics.drawLine(x, y, x + textSize.width, y);

		if (!subtitle.equals("")) {
			// The subtitle is centred on its own width and sits GAP pixels below the underline
			// drawn at the caption's bottom.
			x = ((bounds.width - subtitleSize.width - gap - shadow) / 2) + bounds.x;
			y += GAP;
			graphics.drawText(subtitle, x, y);
		}

		super.drawContents(graphics, t);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (textSize == null) {
			return new Dimension(40, 40);
		} else {
			int additionalShadowWidth = 20;

			if (shadowed && !shadowSuppressed) {
				additionalShadowWidth += 8;
			}
			Dimension preferredSize = textSize.getCopy();
			if (!subtitle.equals("")) {
				// The width becomes that of the wider text before the subtitle line is stacked
				// below; e.g. a 60x15 caption and an 80x15 subtitle give 80x33, then 100x53 after
				// the 20-pixel expansion.
				preferredSize.union(subtitleSize);
				preferredSize.height = preferredSize.height + GAP + subtitleSize.height;
			}
			return preferredSize
					.getExpanded(additionalShadowWidth, additionalShadowWidth);
		}
	}
	
	@Override
	protected void refreshText() {
		if (getFont() != null) {
			StringBuffer sb = new StringBuffer();
			if (name == null) {
				name = "";
			}
			if (subtitle == null) {
				subtitle = "";
			}
			if (typeName == null) {
				typeName = "";
			}

			if (!name.equals("")) {
				sb.append(name);
			}

			if (!typeName.equals("")) {
				String className = typeName;
				// Only the part after the last dot is shown, so a type name "a.b.Order" is
				// displayed as "name : Order".
				int index = className.lastIndexOf('.');
				if (index != -1) {
					className = className.substring(index + 1);
				}
				sb.append(" : ").append(className);
			}

			displayText = sb.toString();

			textSize = FigureUtilities.getTextExtents(displayText, getFont());
			subtitleSize = FigureUtilities.getTextExtents(subtitle, getFont());
		}
	}
	
	/**
	 * Sets the subtitle.
	 * 
	 * @param subtitle
	 *            The subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		// Non-empty subtitles are stored wrapped in brackets, so "x" becomes "[x]"; both texts are
		// then measured again.
		if (subtitle != null && !subtitle.equals("")) {
			subtitle = '[' + subtitle + ']';
		}
		this.subtitle = subtitle;
		refreshText();
	}
}
