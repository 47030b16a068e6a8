/*
 * Holds five optional colours for a figure. Each getter returns the stored colour when one is set
 * and a fixed default otherwise. The setters accept null, so passing null brings the default back.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class ColorPalette {
  static final RGB DEFAULT_LINE_RGB = new RGB(0xAF, 0, 0);
  
  protected Color lineColor;
  protected Color fillColor;
  protected Color textColor;
  protected Color fontColor;
  /**
   * This colour has no setter here, so only subclasses or code in the same package can change it,
   * through the protected field.
   */
  protected Color highlightColor;

  public Color getLineColor() {
    if (lineColor != null)
      return lineColor;
    return Images.getColor(DEFAULT_LINE_RGB);
  }

  public Color getFillColor() {
    if (fillColor != null)
      return fillColor;
    return ColorConstants.orange;
  }

  /**
   * Text colour and highlight colour share the same darkGreen default.
   */
  public Color getTextColor() {
    if (textColor != null)
      return textColor;
    return ColorConstants.darkGreen;
  }
  
  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
  }

  public void setTextColor(Color textColor) {
    this.textColor = textColor;
  }

  public Color getFontColor() {
    if (fontColor != null)
      return fontColor;
    return ColorConstants.black;
  }

  public Color getHighlightColor() {
    if (highlightColor != null)
      return highlightColor;
    return ColorConstants.darkGreen;
  }

  public void setFontColor(Color fontColor) {
    this.fontColor = fontColor;
  }

}
