package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A figure that fills its bounds and shows its text when it is the only
 * child of its parent
 */
public class LabelFigure extends ShapeFigureBase {

	private static final int PADDING = 3;
	private String text;

	/**
	 * Creates a new LabelFigure.
	 */
	public LabelFigure() {
		super();
		// A new figure starts with empty bounds at the origin.
		bounds.x = 0;
		bounds.y = 0;
		bounds.width = 0;
		bounds.height = 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#fillShape(org.eclipse.draw2d.Graphics)
	 */
	public void fillShape(Graphics graphics) {
		Rectangle rec = bounds.getCopy();
		// shrink(1, 1) insets every side by one pixel: (0,0) 100x50 becomes (1,1) 98x48.
		rec.shrink(1, 1);
		graphics.fillRectangle(rec);
		// draw label
		IFigure parent = getParent();
		// Text shows only while this figure is its parent's sole child. Painting needs a parent.
		if (text != null && text != "" && parent.getChildren().size() == 1) {
			graphics.drawText(text, rec.x + PADDING, rec.y + PADDING);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	public void outlineShape(Graphics graphics) {
	}
	
	public Dimension getPreferredSize(int wHint, int hHint) {
		if(getLayoutManager()!=null){
			Dimension size=getLayoutManager().getPreferredSize(this, wHint, hHint);
			if(size!=null)
				return size;
		}
		// Falls back to the unhinted size when there is no layout manager or it returns null.
		return super.getPreferredSize();
	}
	
	/**
	 * Sets the Label's text
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}
	
}
