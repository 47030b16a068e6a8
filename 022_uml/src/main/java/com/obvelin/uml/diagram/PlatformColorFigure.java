/*
 * Highlight policy that colors through setForegroundColor2. Highlighting uses the preference
 * highlight color, and applyColor uses the given color except when os.name is exactly Linux, where
 * it uses black. createHighlightColor returns the current foreground color.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Platform color figure.
 *
 */
public class PlatformColorFigure extends AbstractHighlightPolicy {

	/**
	 * Create a new PlatformColorFigure.
	 */
	public PlatformColorFigure() {
		super();
	}

	@Override
	public void applyHighlight() {
		setForegroundColor2(UMLPreferences.getHighlightColor());
	}
	
	@Override
	public void applyColor(Color color){
		String os=System.getProperty("os.name");
		if(os.equals("Linux")){
			this.setForegroundColor2(ColorConstants.black);
		}else{
		    setForegroundColor2(color);
		}
	}

	@Override
	public Color createHighlightColor() {
		return getForegroundColor2();
	}
}
