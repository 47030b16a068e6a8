/*
 * Holds optional colour overrides for diagram figures. Each getter returns the stored colour if it
 * is set, or else a fixed fallback: dark red background (resolved through DiagramImages), orange
 * connector, dark green border and outline, and black foreground. The fields are public, so they
 * can also be assigned directly.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class DiagramColors {

	public Color connectorColor;

	public Color borderColor;

	public Color backgroundColor;

	public Color foregroundColor;

	public Color outlineColor;

	/**
	 * Kept as an RGB and turned into a Color only when no background override is set.
	 */
	public static final RGB DARK_RED=new RGB(175, 0, 0);

	public Color getBackgroundColor() {
		if (backgroundColor != null)
			return backgroundColor;
		return DiagramImages.getColor(DARK_RED);
	}

	public Color getConnectorColor() {
		if (connectorColor != null)
			return connectorColor;
		return ColorConstants.orange;
	}

	public Color getBorderColor() {
		if (borderColor != null)
			return borderColor;
		return ColorConstants.darkGreen;
	}

	/**
	 * Passing null brings back the fallback, since every getter tests for null.
	 */
	public void setBackgroundColor(Color backgroundColor2) {
		this.backgroundColor = backgroundColor2;
	}

	public void setConnectorColor(Color connectorColor2) {
		this.connectorColor = connectorColor2;
	}

	public void setBorderColor(Color borderColor2) {
		this.borderColor = borderColor2;
	}

	public Color getForegroundColor() {
		if (foregroundColor != null)
			return foregroundColor;
		return ColorConstants.black;
	}

	public Color getOutlineColor() {
		if (outlineColor != null)
			return outlineColor;
		return ColorConstants.darkGreen;
	}

	public void setForegroundColor(Color foregroundColor2) {
		this.foregroundColor = foregroundColor2;
	}

}
