/*
 * Draws a labeled ellipse figure as an actor shape, centred horizontally and sized to the room
 * left after its labels. Its preferred size is at least 70 by 100, plus the label heights.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;

public class ObjectShapeFigure extends LabeledEllipseFigure {
	private static final int DEFAULT_WIDTH = 70;
	private static final int DEFAULT_HEIGHT = 100;
	@Override
	public void fillShape(Graphics graphics) {
		int offset = 10;
		int x = bounds.x+bounds.width/2;
		int y = bounds.y+offset;
		// For a figure 140 pixels tall with 15-pixel stereotype and name labels, the actor is
		// drawn 110 pixels tall, starting 10 pixels below the top.
		int h = bounds.height ;
		if(stereotypeText!=null && !stereotypeText.equals("")){
			h-=stereotypeSize.height;
		}
		if(nameText!=null && !nameText.equals("")){
			h-=nameSize.height;
		}
		ActorFigureDrawer.drawActor(graphics, x, y, h);
	}
	
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		int minW = getMinWidth();
		int w=0;
		int h=0;
		if(stereotypeSize!=null){
			w = stereotypeSize.width;
			h+=stereotypeSize.height;
		}
		if(nameSize!=null){
			w = Math.max(nameSize.width, w);
			h+=nameSize.height;
		}
		// Width is the wider label plus 20, but never under 70; an 80-pixel name gives 100.
		if(minW<w+20){
			minW = w+20;
		}
		return new Dimension(minW, getMinHeight()+h);
	}
	
	@Override
	public int getMinHeight(){
		return DEFAULT_HEIGHT;
	}
	
	@Override
	public int getMinWidth(){
		return DEFAULT_WIDTH;
	}
}
