package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Lifeline figure: a name label above a dashed vertical line.
 */
public abstract class LifelineFigure extends ShapeFigureBase implements GraphicalElementMarker {
	/**
	 * Dash pattern for the lifeline: 14 pixels drawn, then 6 skipped.
	 */
	private static final int[] lineDash = { 14, 6 };

	/**
	 * getPreferredSize returns this same instance. Its width only ever grows.
	 */
	public final Dimension preferredSize = new Dimension(100, SequenceItemSizeHelper.expandedHeight);

	public final static Insets textPadding = new Insets(5, 10, 5, 5);

	public UnderlinedLabel nameLabel;

	public Color fillColor = null;

	private String label;

	public LifelineFigure(String name) {
		super();
		nameLabel = new UnderlinedLabel();
		add(nameLabel);
		nameLabel.setUnderlined(true);
		setNameText(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.IFigure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (nameLabel != null) {
			// Width grows to fit the name plus left and right padding, for example 120 + 10 + 5 =
			// 135. It is never reduced when the name gets shorter.
			if (preferredSize.width < nameLabel.getPreferredSize().width + textPadding.right + textPadding.left) {
				preferredSize.width = nameLabel.getPreferredSize().width + textPadding.right + textPadding.left;
			}
		}
		return preferredSize;
	}

	/**
	 * Draws a dashed vertical line starting below the name label.
	 */
	public void fillShape(Graphics graphics) {
		int startY = getDashStartY();
		graphics.setFont(getFont());

		Rectangle r = getBounds();
		int x = r.x + r.width / 2;
		int y1 = r.y + startY;

		graphics.setLineDash(lineDash);
		// The line starts below the label and ends 3 above the figure's bottom.
		graphics.drawLine(x, y1, x, r.y + r.height - 3);

		// Restores a solid line so later drawing on the same Graphics is not dashed.
		graphics.setLineStyle(Graphics.LINE_SOLID);
	}

	public int getDashStartY() {
		Rectangle r = nameLabel.getBounds();
		// Label bottom plus top and bottom padding plus spacing. For example, label y 0, height
		// 16, padding 5 + 5 and spacing 2 give 28.
		return r.y + r.height + textPadding.top + textPadding.bottom + getSpacing();
	}

	public int getCenterX() {
		Rectangle r = getBounds();
		return r.x + r.width / 2;
	}

	/**
	 * No outline shape outside of stroke required being drawn.
	 */
	public void outlineShape(Graphics graphics) {
		// Intentionally empty
	}

	public String getNameText() {
		return nameLabel.getText();
	}

	/**
	 * refreshNameText then sets the text from the label field, so that field decides what is
	 * shown.
	 */
	public void setNameText(String name) {
		nameLabel.setText(name);
		refreshNameText();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#setFont(org.eclipse.swt.graphics.Font)
	 */
	@Override
	public void setFont(Font f) {
		super.setFont(f);
		// Keeps the name label's font in step with the figure's font.
		nameLabel.setFont(f);
	}

	public String getTitleText() {
		return nameLabel.getText();
	}

	/**
	 * Returns the name label's text bounds in this figure's coordinates.
	 */
	public Rectangle getHeaderBounds() {
		// The copy keeps the label's own text bounds from being changed by the translations below.
		Rectangle r = nameLabel.getTextBounds().getCopy();

		// Going through absolute coordinates converts from the label's frame to this figure's
		// frame.
		nameLabel.translateToAbsolute(r);
		translateToRelative(r);
		return r;
	}

	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
		refreshNameText();
	}

	/**
	 * Reset name's text value.
	 */
	public void refreshNameText() {
		nameLabel.setText(label);
	}

	/**
	 * @return Returns the fillColor.
	 */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * @param fillColor
	 *            The fillColor to set.
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	
	@Override
	public void setIcon(Image icon) {
		nameLabel.setIcon(icon);
	}

	public UnderlinedLabel getNameFigure() {
		return nameLabel;
	}
}
