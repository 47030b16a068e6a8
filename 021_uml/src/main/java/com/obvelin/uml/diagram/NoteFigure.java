/*
 * Paints a box whose top and right faces are MARGIN pixels deep, with a stepped shadow, an
 * optional centred header and a label. setBounds rebuilds the six-point outline inside the bounds
 * less the shadow. fillShape shifts that same outline to draw the shadow and the body, then puts
 * it back where it was. Each paint also resets the top inset to end at the label.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class NoteFigure extends AbstractLabelFigure implements HasInsets, HasOutline {
    
    public static final int MARGIN = 20;
    
    /**
     * Top 20 and right 20 + shadow + 1 keep content off the top and right faces and the shadow;
     * the top value is replaced on every paint.
     */
    private final Insets borderInsets = new Insets(20, 0, getShadowSize(), 
    		20 + getShadowSize() + 1);
    
    private PointList outline = new PointList(5);
    
    private String stereotype;

    private boolean separatorVisible;

    public void fillShape(Graphics graphics) {
        Rectangle bounds = this.bounds.getCopy();
        int b = getShadowSize();
        bounds.resize(-b - 1, -b - 1);
		
    	// The outline rests at offset zero: +(b + 1), then -1 per shadow step, then a final -1
    	// brings it back, e.g. b = 3 gives +4, -3, -1.
    	outline.translate(b + 1, b + 1);

        Color spColor = graphics.getForegroundColor();
        Color bgColor = graphics.getBackgroundColor();
        ColorUtil.register(spColor);
        
        // shadow: one outline per pixel of depth, shaded towards the background
    	for (int i = b - 1; i >= 0; i--){
    		Color drawColor = AbstractDiagramShape.shadeColor(bgColor, i + 1, b + 1);  
    		graphics.setForegroundColor(drawColor);
    		
    		outline.translate(-1, -1);
    		graphics.drawPolygon(outline);
    		outline.translate(-1, 0);
    		graphics.drawPolygon(outline);
    		outline.translate(1, 0);
    	}
    	
		graphics.setForegroundColor(spColor);
		
    	outline.translate(-1, -1);
    	graphics.fillPolygon(outline);
    	graphics.drawPolygon(outline);

        // Lines from the inner corner p4 to p1, p2 and p3 mark the edges of the top and right
        // faces.
        Point p1 = new Point(bounds.x, bounds.y + MARGIN);
        Point p2 = new Point(bounds.right(), bounds.y);
        Point p3 = new Point(bounds.right() - MARGIN, bounds.bottom());
        Point p4 = new Point(bounds.right() - MARGIN, bounds.y + MARGIN);
        graphics.drawLine(p4, p1);
        graphics.drawLine(p4, p2);
        graphics.drawLine(p4, p3);

        // Centred across the front face, which is MARGIN narrower than the box: width 120 and
        // header 40 give an offset of (120 - 40 - 20) / 2 + 1 = 31.
        int x = bounds.x + ((bounds.width - headerSize.width - MARGIN) / 2)
                + 1;
        int y = bounds.y + MARGIN + 2;
        if (!headerText.equals("")) {
            graphics.drawText(headerText, x, y);
            y += headerSize.height + 1;
        }
        x = bounds.x + ((bounds.width - labelSize.width - MARGIN) / 2) + 1;
        setLabelLocation(x, y);
        graphics.drawText(label, x, y);
        // The separator does not move the label; it only adds 2 to the top inset set below, which
        // is measured from the figure top to the label bottom.
        if (separatorVisible) {
            int lineY = y + labelSize.height;
            graphics.drawLine(x, lineY, x + labelSize.width, lineY);
            y += 2;
        }
        
        borderInsets.top = y + labelSize.height - bounds.y;
    }
    
    public void setBounds(Rectangle rect) {
    	super.setBounds(rect);
    	// The outline holds absolute coordinates, so it must be rebuilt whenever the bounds
    	// change.
    	updateOutline();
    }
    
    private void updateOutline(){

        Rectangle bounds = this.bounds.getCopy();
        int b = getShadowSize();
        bounds.resize(-b - 1, -b - 1);
    	
        Point p1 = new Point(bounds.x, bounds.y + MARGIN);
        Point p2 = new Point(bounds.right(), bounds.y);
        Point p3 = new Point(bounds.right() - MARGIN, bounds.bottom());

    	outline.removeAllPoints();
    	
    	outline.addPoint(p1);
    	outline.addPoint(bounds.x + MARGIN, bounds.y);

    	outline.addPoint(p2);
    	outline.addPoint(bounds.right(), bounds.bottom() - MARGIN);
    	outline.addPoint(p3);
    	outline.addPoint(bounds.x, bounds.bottom());
    }
    
    public Dimension getPreferredSize(int wHint, int hHint) {
        return super.getMinimumSize(wHint, hHint);
    }

    public Dimension getMinimumSize(int wHint, int hHint) {
        // Example with header 40 wide, label 60 wide and shadow 3: w = 4 + 60 + 20 + 3 = 87.
        int w = 4 + Math.max(headerSize.width, labelSize.width) + MARGIN + getShadowSize();
        int h = 6 + headerSize.height + labelSize.height + MARGIN + getShadowSize();
        return new Dimension(w, h);
    }
    
    public void setStereotype(String stereotype) {
        // Null is stored as an empty string, which updateDisplayName treats as no stereotype.
        if (stereotype == null) {
            stereotype = "";
        }
        this.stereotype = stereotype;
        refreshLabel();
    }
    
    public void updateDisplayName() {
        String name = this.name;
        if (stereotype != null && !stereotype.equals("")) {
            // For example, name Order with stereotype entity gives the label Order : entity.
            name = name + " : " + stereotype;
        }

        this.label = name;
    }
    
    /**
     * Sets the separatorVisible.
     * 
     * @param separatorVisible The separatorVisible to set
     */
    public void setSeparatorVisible(boolean separatorVisible) {
        this.separatorVisible = separatorVisible;
    }
    
    public Insets getBorderInsets() {
        return borderInsets;
    }

    public PointList getOutline() {
		return outline;
	}
    
    
}
