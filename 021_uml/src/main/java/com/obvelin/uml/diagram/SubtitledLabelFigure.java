/*
 * Label figure that draws a title made of the name and the short type name, underlines it, and can
 * centre a bracketed subtitle beneath it. updateTextExtents builds the text and measures both
 * strings with the current font. getTextLocation, paintContent and getPreferredSize then rely on
 * those cached sizes.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A label which provides a subtitle in addition to its regular title.
 */
public class SubtitledLabelFigure extends LabelFigure2 {
	private static final int GAP = 3;
	private Dimension subtitleSize;
	private String subtitle = ""; //$NON-NLS-1$
	
	public Point getTextLocation() {
		int iconWidth = getIconWidth();
		int iconWidthOffset = 0;
		int subtitleHeight = 0;
		
		// An icon that is not on the left adds a fixed 8-pixel offset, which narrows the
		// horizontal centring and shifts the text down.
		if(hasIcon && !iconLeft)
			iconWidthOffset = 8;
		
		if (!subtitle.equals("")){ //$NON-NLS-1$
			subtitleHeight = subtitleSize.height + GAP;
		}
			
		// Centres the title-and-subtitle block: for example, bounds of 100x60 at the origin, text
		// of 40x10, no icon and a subtitle 12 high give x=(100-40)/2=30 and y=(60-10-15)/2=17.
		int x = (bounds.width - textSize.width - iconWidthOffset - iconWidth) / 2 + bounds.x;
		int y = (bounds.height - textSize.height - subtitleHeight - iconWidthOffset - iconWidth) / 2 + bounds.y + iconWidthOffset;
		
		return new Point(x, y);
	}
	
	public void paintContent(Graphics graphics, Point nameLocation) {		
		
		int iconWidth = getIconWidth();
		int iconWidthOffset = 0;
		int x = nameLocation.x;
		int y = nameLocation.y;
		
		// Render lines and title.
		if(hasIcon && !iconLeft){
			iconWidthOffset = 8;
		}
		graphics.drawText(text, x, y);
		// The underline sits directly under the title and spans exactly its measured width.
		y = y + textSize.height;
		graphics.drawLine(x, y, x+textSize.width, y);
		if (!subtitle.equals("")) { //$NON-NLS-1$
			// The subtitle is centred on its own width, independently of the title's x, and drawn
			// GAP pixels below the underline.
			x = (bounds.width - subtitleSize.width - iconWidthOffset - iconWidth) / 2 + bounds.x;
			y = y+GAP;
			graphics.drawText(subtitle, x, y);
		}		
		super.paintContent(graphics, nameLocation);
	}
	
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension prefSize;
		// Padding of 20, or 28 with an icon not on the left, is added to both width and height
		// through getExpanded.
		int iconWidthOffset = 20;
		if(textSize == null)
			return new Dimension(40,40);
		
		if(hasIcon && !iconLeft)
			iconWidthOffset += 8;
						
		// Increase preferred width and height to accommodate subtitle
		prefSize = textSize.getCopy();
		if (!subtitle.equals("")) { //$NON-NLS-1$
			// union keeps the larger width and height, then the subtitle height plus GAP is
			// stacked on: for example, text of 40x10 and a subtitle of 60x10 give 60x23, expanded
			// to 80x43.
			prefSize.union(subtitleSize);
			prefSize.height = prefSize.height + subtitleSize.height + GAP; 
		}
		return prefSize.getExpanded(iconWidthOffset, iconWidthOffset);
	}
	
    public void updateTextExtents() {
    	
        // Without a font nothing is measured, so the text and sizes keep their previous values.
        if (getFont() == null)
            return;
        
        StringBuffer newText = new StringBuffer();

        if (name == null)
        	name = "";
	        
        if (subtitle == null) {
          	 subtitle = ""; //$NON-NLS-1$
        }

        if (typeName == null) {
          	 typeName = ""; //$NON-NLS-1$
        }

		if (!name.equals(""))
			newText.append(name);

		// Only the part after the last period is shown, so type a.b.C with name x yields "x : C";
		// the separator is added even when the name is empty.
		if (!typeName.equals("")) { //$NON-NLS-1$
			String typeNameAfterPeriod = null;
			int lastPeriodIndex = typeName.lastIndexOf('.');
			if (lastPeriodIndex != -1) {
				typeNameAfterPeriod = typeName.substring(lastPeriodIndex + 1);
			} else {
				typeNameAfterPeriod = typeName;
			}
			newText.append(" : ").append(typeNameAfterPeriod); //$NON-NLS-1$
		}

		text = newText.toString();
        
        textSize = FigureUtilities.getTextExtents(text, getFont());
        subtitleSize = FigureUtilities.getTextExtents(subtitle, getFont());
    }

	/**
	 * Set the subtitle to be displayed below the title. Note that if a null 
	 * value is passed an empty string is used instead.
	 */
	public void setSubtitle(String subtitle) {
		// Empty and null subtitles are stored without brackets; updateTextExtents turns null into
		// "".
		if (subtitle != null && !subtitle.equals("")) { //$NON-NLS-1$
			subtitle = '[' + subtitle + ']';
		}
		this.subtitle = subtitle;
		updateTextExtents();
	}

}
