/*
 * Abstract draw2d figure that paints an ellipse with a stepped shadow and sizes itself around two
 * centred labels, a stereotype and a name. Setting either text, or the font, remeasures both texts
 * with the figure's font. getPreferredSize adds padding to those measurements and keeps the result
 * no smaller than the minimum width and height. outlineShape is empty because fillShape already
 * draws the outline.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public abstract class LabeledEllipseFigure extends ShapeFigureBase 
    implements GraphicalElementMarker
{
    private static final int MIN_WIDTH = 50;
    private static final int MIN_HEIGHT = 50;

    /** Margin all around the actual text region */
    public static final int MARGIN = 10;

    public String nameText;
    public String stereotypeText;

    /**
     * Twenty pixels in all, one MARGIN on each side of the text.
     */
    private static final int TEXT_PADDING = 2 * MARGIN;

    public Dimension nameSize;
    public Dimension stereotypeSize;

    public Label nameLabel = new Label();
    public Label stereotypeLabel;
    
    public LabeledEllipseFigure()
    {
        this.nameLabel.setTextAlignment(PositionConstants.CENTER);
        add(this.nameLabel);
      
        this.stereotypeLabel = new Label();
        this.stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
        add(this.stereotypeLabel);        
    }
    
    public void fillShape(Graphics graphics)
    {
        Rectangle r = getBounds();
        // The ellipse is shrunk by the shadow depth, spacing plus two, so the offset shadow stays
        // inside the bounds.
        int depth = getSpacing() + 2;
        int width = r.width - depth;
        int height = r.height - depth;

        Color black = graphics.getForegroundColor();
        Color fillColor = graphics.getBackgroundColor();
        Color shadowColor = ColorUtil.darker(black); 

        int x = r.x + depth;
        int y = r.y + depth;
        depth--;
        
        // With getSpacing() of 1, depth is 3 and then 2 after the decrement. Ovals are filled at
        // offsets 3, 2 and 1 with scaleColor(fillColor, 3, 4), then 2 over 4, then 1 over 4,
        // before the main oval is filled at offset 0.
        for (int i = depth; i >= 0; i--)
        {
            graphics.setBackgroundColor(scaleColor(fillColor, i + 1, depth + 2));
            graphics.fillOval(x, y, width, height);
            x--;
            y--;
        }
        
        graphics.setBackgroundColor(fillColor);
        graphics.setForegroundColor(black);
        graphics.fillOval(r.x, r.y, width, height);
        // drawOval covers one pixel more than fillOval for the same size, so the size is reduced
        // by one to keep the outline on the edge of the fill.
        width--;
        height--;
        graphics.drawOval(r.x, r.y, width, height);
    }
    
    public Dimension getPreferredSize(int hint, int hint2) 
    {
        // Example: a name of 80x15 gives max(50, 100) = 100 wide and max(15, 50) = 50 high.
        int width = getMinWidth();
        // Heights of the two texts are stacked, while width takes the wider one, so height starts
        // at zero.
        int height = 0;
        // A text set before any font was there is measured now, with the font the figure inherits.
        if ((nameText != null && nameSize == null) || (stereotypeText != null && stereotypeSize == null))
            updateLabelSizes();
        
        // Empty or unmeasured texts add nothing, so a figure with no text gets exactly 50x50 from
        // the minimums.
        if (nameText != null && !nameText.equals("") && nameSize != null)
        {
            width = Math.max(width, nameSize.width + TEXT_PADDING);
            height += nameSize.height;
        }

        if (stereotypeText != null && !stereotypeText.equals("") && stereotypeSize != null)
        {
            width = Math.max(width, stereotypeSize.width + TEXT_PADDING);
            height += stereotypeSize.height;
        }
        
        height = Math.max(height, getMinHeight());
        return new Dimension(width, height);
    }
    
    /**
     * Subclasses may override this and getMinWidth to change the lower bounds used by
     * getPreferredSize.
     */
    public int getMinHeight()
    {
        return MIN_HEIGHT;
    }

    public int getMinWidth() 
    {
        return MIN_WIDTH;
    }

    public void outlineShape(Graphics graphics)
    {
        // don't draw the normal outline because we've already drawn it
    }

    public void setNameText(String text)
    {
        nameText = text;
        nameLabel.setText(text);        
        updateLabelSizes();
    }

    public void setStereotypeText(String text)
    {
        stereotypeText = text;
        stereotypeLabel.setText(text);        
        updateLabelSizes();        
    }
    
    @Override
    public void setFont(Font font)
    {
        super.setFont(font);
        updateLabelSizes();
    }

    public void updateLabelSizes()
    {
        // Without a font nothing is measured and the sizes stay null; getPreferredSize retries
        // while a set text still has no size.
        if (getFont() != null)
        {
            if (stereotypeText != null)
            {
                stereotypeSize = FigureUtilities.getTextExtents(stereotypeText, getFont());
                stereotypeLabel.setSize(stereotypeSize);  
            }
            if (nameText != null)
            {
                nameSize = FigureUtilities.getTextExtents(nameText, getFont());
                nameLabel.setSize(nameSize);                      
            }
        }
    }
    
    public Rectangle getHeaderBounds()
    {
        // The header is the name label's text area shifted by the figure's location.
        return nameLabel.getTextBounds().translate(getLocation());
    }

    public String getTitleText()
    {
        // Returns the raw name text, which is null until setNameText runs.
        return nameText;
    }
}
