/*
 * Abstract Draw2D figure that paints a filled oval with a graded shadow and holds two centred
 * labels for a name and a secondary text. Its preferred size grows to fit the measured text. Text
 * extents are re-measured whenever the text or the font changes. They are measured again in
 * getPreferredSize if no font was available earlier.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public abstract class LabeledShapeFigure2 extends AbstractDiagramShape
		implements LabeledFigure {

	/**
	 * Together with DEFAULT_HEIGHT, this is the floor of the preferred size: 50x50.
	 */
	private static final int DEFAULT_WIDTH = 50;
	private static final int DEFAULT_HEIGHT = 50;
	public static final int SHADOW_SIZE = 10;

	public String nameText;
	public String secondaryText;
	public Dimension nameSize;
	public Dimension secondarySize;
	private static final int TEXT_PADDING = 20;
	public Label nameLabel;
	public Label secondaryLabel;

	public LabeledShapeFigure2() {
		nameLabel = new Label();
		nameLabel.setTextAlignment(Label.CENTER);
		add(nameLabel);
		secondaryLabel = new Label();
		secondaryLabel.setTextAlignment(Label.CENTER);
		add(secondaryLabel);
	}

	public void fillShape(Graphics graphics) {
		// Rectangle.SINGLETON is a shared static scratch rectangle, so its contents are valid only
		// inside this method.
		Rectangle r2 = Rectangle.SINGLETON;
		r2.setBounds(getBounds());
		// Example: if getIndex() is 0, shadowIndex is 2, so the oval is 2 pixels smaller each way
		// and starts shifted by 2. The loop fills at offset 2 with shadeColor(bg, 2, 3), then at
		// offset 1 with shadeColor(bg, 1, 3), and ends at offset 0, where the body is filled.
		int shadowIndex = getIndex() + 2;
		r2.width -= shadowIndex;
		r2.height -= shadowIndex;

		Color fg = graphics.getForegroundColor();
		Color bg = graphics.getBackgroundColor();
		ColorUtil.darker(fg);

		// Paint the shadow rings from the outermost offset back to the figure
		r2.translate(shadowIndex, shadowIndex);
		for (int i = shadowIndex - 1; i >= 0; i--) {
			graphics.setBackgroundColor(shadeColor(bg, i + 1, shadowIndex + 1));
			graphics.fillOval(r2);
			r2.translate(-1, -1);
		}

		graphics.setBackgroundColor(bg);
		graphics.setForegroundColor(fg);
		graphics.fillOval(r2);
		// SWT's drawOval covers width+1 pixels, so the outline is shrunk by one to stay on the
		// filled area.
		r2.width--;
		r2.height--;
		graphics.drawOval(r2);
	}

	/**
	 * Left empty because fillShape already draws the outline.
	 */
	public void outlineShape(Graphics graphics) {
	}

	public Dimension getPreferredSize(int w, int h) {
		int width = getMinimumWidth();
		int height = 0;
		// A text set before any font was there is measured now, with the font the figure inherits.
		if ((nameText != null && nameSize == null) || (secondaryText != null && secondarySize == null)) {
			updateTextSizes();
		}
		// Empty texts add no space. Example: a name measuring 80x15 and a secondary text measuring
		// 30x15 give width max(50, 100, 50) = 100 and height max(30, 50) = 50.
		if (nameText != null && !nameText.equals("") && nameSize != null) {
			width = Math.max(width, nameSize.width + TEXT_PADDING);
			height += nameSize.height;
		}
		if (secondaryText != null && !secondaryText.equals("") && secondarySize != null) {
			width = Math.max(width, secondarySize.width + TEXT_PADDING);
			height += secondarySize.height;
		}
		height = Math.max(height, getMinimumHeight());
		return new Dimension(width, height);
	}

	public int getMinimumHeight() {
		return DEFAULT_HEIGHT;
	}

	public int getMinimumWidth() {
		return DEFAULT_WIDTH;
	}

	public void setNameText(String name) {
		this.nameText = name;
		nameLabel.setText(name);
		updateTextSizes();
	}

	public void setSecondaryText(String secondary) {
		this.secondaryText = secondary;
		secondaryLabel.setText(secondary);
		updateTextSizes();
	}

	public void setFont(Font f) {
		super.setFont(f);
		updateTextSizes();
	}

	public void updateTextSizes() {
		// Without a font the sizes stay null; getPreferredSize then retries once a font is
		// inherited. Each label is sized exactly to its text extents.
		if (getFont() != null && secondaryText != null) {
			secondarySize = FigureUtilities.getTextExtents(secondaryText,
					getFont());
			secondaryLabel.setSize(secondarySize);
		}
		if (getFont() != null && nameText != null) {
			nameSize = FigureUtilities.getTextExtents(nameText, getFont());
			nameLabel.setSize(nameSize);
		}
	}

	public org.eclipse.draw2d.geometry.Rectangle getLabelBounds() {
		// Text bounds are relative to the figure, so they are shifted by its location.
		return nameLabel.getTextBounds().translate(getLocation());
	}

	public String getLabel() {
		return nameText;
	}
}
