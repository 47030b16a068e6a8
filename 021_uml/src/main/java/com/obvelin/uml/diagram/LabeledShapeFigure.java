/*
 * Draw2d figure that paints a rectangle with a layered drop shadow, an optional gradient band and
 * a border, and holds a centred black title label as its first child. A divider line under the
 * title area is drawn only when other children follow the label. Background colour changes are
 * pushed to every child so each fills with the shape's colour.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Rectangular shape with a title label and a drop shadow.
 */
public class LabeledShapeFigure extends AbstractDiagramShape implements ModelMarker, LabeledFigure {

  public static final Insets PADDING = new Insets(30, 9, 0, 9);


  private Label label;

  /**
   * The method that creates the shape with given title.
   *
   * @param title the title of the shape
   */
  public LabeledShapeFigure(String title) {
    label = new Label(title);
    label.setForegroundColor(ColorConstants.black);
    label.setTextAlignment(PositionConstants.CENTER);
    add(label);
  }

  public Label getLabel() {
    return label;
  }

  public void setBackgroundColor(Color bg) {
    super.setBackgroundColor(bg);
    for (IFigure f : (List<IFigure>) (List) getChildren()) {
      f.setBackgroundColor(bg);
    }
  }

  public void fillShape(Graphics graphics) {
    graphics.setFont(getFont());
    Rectangle r = bounds;
    // The shadow offset equals the value from getIndex, and the body shrinks by the same amount so
    // the shadow fits inside the bounds.
    int border = getIndex();
    int shadow = border;
    int w = r.width - border;
    int h = r.height - border;
    Color fc = graphics.getForegroundColor();
    Color bc = graphics.getBackgroundColor();
    // Fill the drop shadow
    ColorUtil.getShadowColor(fc);
    int sx = r.x + shadow;
    int sy = r.y + shadow;
    // Shadow rectangles go from the outermost offset inward one pixel at a time; with shadow 3
    // they sit at offsets 3, 2, 1 with shadeColor given (3,4), (2,4), (1,4), leaving sx and sy
    // back at r.x and r.y.
    for (int shadowSize = shadow - 1; shadowSize >= 0; shadowSize--) {
      graphics.setBackgroundColor(shadeColor(bc, shadowSize + 1, shadow + 1));
      graphics.fillRectangle(sx, sy, w, h);
      sx--;
      sy--;
    }

    // Draw rectangle
    graphics.setBackgroundColor(bc);
    graphics.setForegroundColor(fc);
    // Width and height drop by one so the outline stays inside the bounds; the fill adds the pixel
    // back to cover the same area.
    w--;
    h--;
    graphics.fillRectangle(r.x, r.y, w + 1, h + 1);

    // Fill gradient
    if (PreferenceDefaults.isGradientEnabled()) {
      graphics.setForegroundColor(fc);
      // After the shadow loop sx and sy equal r.x and r.y, so the band starts 20 pixels above the
      // top and spans the label height plus 25.
      graphics.fillGradient(sx, sy - 20, w, label.getBounds().height + 25, true);
      graphics.setForegroundColor(fc);
    }
    // Draw border
    graphics.drawRectangle(r.x, r.y, w, h);

    // The label is added first in the constructor, so a second child means content sits below the
    // title and needs the divider.
    if (getChildren().size() > 1) {
      // Draw line
      graphics.drawLine(r.x, r.y + PADDING.top, r.x + w, r.y + PADDING.top);
    }
  }

  /**
   * Left empty because fillShape already draws the border.
   */
  public void outlineShape(Graphics graphics) {
  }

  public void setText(String title) {
    label.setText(title);
  }

  public Rectangle getLabelBounds() {
    return null;
  }

  public String getText() {
    return label.getText();
  }
}
