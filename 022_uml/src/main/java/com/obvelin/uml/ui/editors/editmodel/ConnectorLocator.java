/*
 * Maps a point, using a figure and an int, to another point.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public interface ConnectorLocator {
  /**
   * NONE returns the input point as it is, ignoring the figure and the int.
   */
  public static final ConnectorLocator NONE = new ConnectorLocator() {
        public Point locate(Point p, IFigure st, int od) {
            return p;
        }
    };

    Point locate(Point p, IFigure st, int od);
}
