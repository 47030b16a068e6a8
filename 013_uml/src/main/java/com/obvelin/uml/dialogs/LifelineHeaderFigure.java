package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Lifeline figure: a label at the top and a dashed line running down from its
 * center.
 *  
 */
public abstract class LifelineHeaderFigure extends AbstractDiagramShape implements GraphicalElementMarker {

	/**
	 * Dash pattern for the lifeline: 14 pixels drawn, 6 skipped.
	 */
	private static final int[] LINE_DASH = new int[]{14, 6};

	private String subtitle;

	/**
	 * The bounds I would like to occupy
	 */
	protected final Dimension preferredSize = new Dimension(100, SequenceItemSizeHelper.DEFAULT_HEIGHT);

	/**
	 * the amount by which a shape wishes to be indented from its requested
	 * children's bounds
	 */
	protected static final Insets PADDING = new Insets(5, 10, 5, 5);

	protected EditLabelFigure textFigure;

	/**
	 * the fill color to be used for fillShape
	 */
	protected Color fillColor = null;

	/**
	 * Constructs a lifeline figure showing the given label.
	 * 
	 * @param label
	 *            the label text.
	 */
	public LifelineHeaderFigure(String label) {
		super();
		// The label must exist before setLabel, which writes straight into it.
		textFigure = new EditLabelFigure();
		add(textFigure);
		textFigure.setEditable(true);
		setLabel(label);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Figure#getPreferredSize(int, int)
	 */
	public Dimension getPreferredSize(int hint, int hint2) {
		if (textFigure != null) {
			// Width needed is the label width plus left and right padding (10 + 5): a 120 pixel
			// label asks for 135.
			if (preferredSize.width < textFigure.getPreferredSize().width + PADDING.right + PADDING.left) {
				preferredSize.width = textFigure.getPreferredSize().width + PADDING.right + PADDING.left;
			}
		}
		return preferredSize;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	protected void fillShape(Graphics graphics) {
		int labelBottom = getLabelBottom();
		graphics.setFont(getFont());
		Rectangle rect = getBounds();
		int centerX = rect.x + rect.width / 2;
		int startY = rect.y + labelBottom;
		// Reset to solid afterwards so later drawing with the same Graphics is not dashed.
		graphics.setLineDash(LINE_DASH);
		graphics.drawLine(centerX, startY, centerX, rect.y + rect.height - 3);
		graphics.setLineStyle(Graphics.LINE_SOLID);
	}

	/**
	 * Bottom of the label plus top and bottom padding (5 + 5) and the shadow depth, relative to
	 * this figure's top.
	 */
	protected int getLabelBottom() {
		Rectangle labelBounds = textFigure.getBounds();
		return labelBounds.y + labelBounds.height + PADDING.top + PADDING.bottom + getShadowDepth();
	}

	public int getCenterX() {
		Rectangle rect = getBounds();
		return rect.x + rect.width / 2;
	}

	protected void outlineShape(Graphics graphics) {
	}

	public String getLabel() {
		return textFigure.getText();
	}

	public void setLabel(String text) {
		textFigure.setText(text);
		updateText();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		textFigure.setFont(font);
	}

	public String getTitleText() {
		return textFigure.getText();
	}

	/**
	 * The label's text bounds go through absolute coordinates to land in this figure's coordinate
	 * system.
	 */
	public Rectangle getHeaderBounds() {
		Rectangle bounds = textFigure.getTextBounds().getCopy();
		textFigure.translateToAbsolute(bounds);
		translateToRelative(bounds);
		return bounds;
	}

	/**
	 * Returns the subtitle.
	 * 
	 * @return String
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Sets the subtitle.
	 * 
	 * @param subtitle
	 *            The subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		updateText();
	}

	protected void updateText() {
		if (subtitle != null) {
			textFigure.setText(subtitle);
		}
	}

	/**
	 * Returns the fillColor.
	 * 
	 * @return Color
	 */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * Sets the fillColor.
	 * 
	 * @param fillColor
	 *            The fillColor to set
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * Sets the icon.
	 * 
	 * @param image
	 *            The icon to set
	 */
	@Override
	public void setIcon(Image image) {
		textFigure.setIcon(image);
	}

	/**
	 * Returns the textFigure.
	 * 
	 * @return EditLabelFigure
	 */
	public EditLabelFigure getTextFigure() {
		return textFigure;
	}

}
