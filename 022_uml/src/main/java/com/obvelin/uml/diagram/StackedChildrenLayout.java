/*
 * Lays out a ClassFigure whose one or two TextLabelFigure children sit below a 20-pixel top strip,
 * with a 1-pixel side margin. calculatePreferredSize stacks every child at its minimum height (at
 * least 20) with 1-pixel gaps. It then grows the result to cover insets, border, minimum size and
 * current size. placeChild passes each child's location, adjusted through FigureTranslator, to its
 * layoutLabel.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class StackedChildrenLayout extends AbstractLayout3 {

	public static final StackedChildrenLayout INSTANCE6 = new StackedChildrenLayout();

	@Override
	public Dimension calculatePreferredSize(IFigure parent,int wHint,int hHint) {
		Rectangle preferredSize = new Rectangle();
		Iterator i=parent.getChildren().iterator();
		int x = 0,y = 20;
		while(i.hasNext()){
			IFigure f = (IFigure)i.next();
			Dimension s = f.getMinimumSize();
			s.height = Math.max(s.height, 20);
			preferredSize.union(x,y,s.width,s.height);
			y += s.height+1;
		}
		preferredSize.expand(parent.getInsets());
		preferredSize.union(getBorderPreferredSize(parent));
		preferredSize.union(parent.getMinimumSize());
		// Because the current size is unioned in, the preferred size is never smaller than the
		// figure already is.
		preferredSize.union(parent.getBounds().getSize());	
		return preferredSize.getSize();
	}
	
	@Override
	public void layout(IFigure parent) {
		// The parent must be a ClassFigure and its children TextLabelFigure, or the casts fail.
		// Counts other than one or two leave the children untouched.
		final ClassFigure fig = (ClassFigure) parent;
		
		final int numfigs = fig.getChildren().size();
		final Dimension available = fig.getSize();
		
		// The 20 pixels match the strip above the children, which start at y 20. Width minus 2
		// leaves a 1-pixel margin on each side, starting from x 1.
		available.height -= 20;
		available.width -= 2;
		
		TextLabelFigure topFig =null;
		TextLabelFigure bottomFig=null;
		Rectangle topRect = null;
		Rectangle bottomRect= null;
		
		if (numfigs == 1){
			topFig=(TextLabelFigure) fig.getChildren().get(0);
			topRect= topFig.getBounds().getCopy();
			topRect.setLocation( 1, 20);
			topRect.setSize(available);
			Rectangle c = topFig.getConstraint();
			if (c != null && !topRect.contains(c)) 
				System.out.println("warning: " + c);
			topFig.setBounds(topRect);
			placeChild(topFig);
		}else if (numfigs == 2) {
			topFig = (TextLabelFigure) fig.getChildren().get(0);
			topRect = topFig.getBounds().getCopy();
			topRect.setLocation(1,20);
			topRect.setSize(available.width, Math.max(topFig.getMinimumSize().height, 20));
			Rectangle c = topFig.getConstraint();
			if (c != null) topRect.union(c);
			
			bottomFig = (TextLabelFigure) fig.getChildren().get(1);
			bottomRect = bottomFig.getBounds().getCopy();
			bottomRect.setLocation(1,1 + topRect.y + topRect.height);
			bottomRect.setSize(available.width, Math.max(bottomFig.getMinimumSize().height, 20));
			c = bottomFig.getConstraint();
			if (c != null) bottomRect.union(c);
			
			// With a 200-pixel figure and two 20-pixel children, available height is 180 and free
			// height 140. Then x is 70: the top gets y 20 and height 90, the bottom y 111 and
			// height 89, ending at 200.
			int freeHeight = available.height - (topRect.height + bottomRect.height);
			
			if (freeHeight >= 0) {
				int x = freeHeight / 2;
				topRect.height += x;
				bottomRect.y += x;
				bottomRect.height += x - 1;
			}else {
				// When free height is negative, the children keep their minimum or constraint
				// sizes and may run past the figure.
				System.out.println("warning: free height is negative: " + freeHeight);
			}	
			topFig.setBounds(topRect);
			placeChild(topFig);

			bottomFig.setBounds(bottomRect);
			placeChild(bottomFig);
		}
	}

	private void placeChild(TextLabelFigure child){
		Point topRelative = child.getLocation();
		FigureTranslator.accumulateParentOffsets(child, topRelative);
		// Rectangle.SINGLETON is a shared static draw2d rectangle; only its location is set here,
		// so its size is whatever an earlier user left.
		Rectangle.SINGLETON.setLocation(topRelative);
		child.layoutLabel(Rectangle.SINGLETON);
	}
}
