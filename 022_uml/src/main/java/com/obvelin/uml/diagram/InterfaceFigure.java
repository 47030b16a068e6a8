/*
 * Shows a UML interface as a labelled figure whose content shape is chosen from its kind value and
 * rebuilt with the current width and height whenever the kind, width or height changes. It starts
 * as a circle of the default width. The corner-size accessors reach into the current shape's own
 * setting for the two kinds that have one.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;

import org.eclipse.draw2d.geometry.Rectangle;

public class InterfaceFigure extends LabelledFigure implements GraphicalElementMarker{
	
	public static final int MARGIN = 4;
	public static final int DEFAULT_WIDTH = 14;
	/**
	 * 22 pixels: the 14-pixel shape plus one margin above and one below.
	 */
	public static final int DEFAULT_HEIGHT = 14 + MARGIN + MARGIN;
	
	private InterfaceKind kind = InterfaceKind.PROVIDER;
	private int width = DEFAULT_WIDTH;
	private int height = DEFAULT_HEIGHT;

	public InterfaceFigure() {
		super(new CircleFigure(DEFAULT_WIDTH));
	}

	public Rectangle getHeaderBounds() {
		return super.getLabelBounds();
	}

	public String getTitleText() {
		return getText();
	}
	
	public InterfaceKind getKind() {
		return kind;
	}
	
	public void setKind(InterfaceKind kind) {
		if(this.kind==kind)
			return;
		this.kind = kind;
		updateContent();
	}

	/**
	 * Value 1 gives a circle of the width, 2 a side-marker shape sized by the height alone, and 3
	 * an arc oval of both; 0 is refused, and any other value leaves the content as it was.
	 */
	public void updateContent() {
		switch (kind.getValue()) {
		case 0:
			throw new UnsupportedOperationException("transition from icon to classifier !");
		case 1:
			setContent(new CircleFigure(width));
			break;
		case 3:
			setContent(new ArcOvalFigure(width,height));
			break;		
		case 2:
			setContent(new SideMarkerShape( height));
			break;
		}
		
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}
	
	/**
	 * @param w the width to set
	 */
	public void setWidth(int w) {
		if(this.width==w)
			return;
		this.width = w;
		updateContent();
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * @param h the height to set
	 */
	public void setHeight(int h) {
		if(this.height==h)
			return;
		this.height = h;
		updateContent();
	}

	public int getCornerSize() {
		switch (kind.getValue()) {
		case 2:
			return ((SideMarkerShape)getContent()).getSide();
		case 3:
			return ((ArcOvalFigure)getContent()).getArcStyle();
		}
		return 0;
	}
	
	public void setCornerSize(int size) {
		switch (kind.getValue()) {
		case 2:
			((SideMarkerShape)getContent()).setSide(size);
		    break;
		case 3:
			 ((ArcOvalFigure)getContent()).setArcStyle(size);
			 break;
		}		
	}
}
