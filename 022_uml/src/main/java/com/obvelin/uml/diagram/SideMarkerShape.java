package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A filled circle with a half arc drawn on one side.
 */
public class SideMarkerShape extends Shape {

    /**
     * Creates a new Circle with the given size.
     * 
     * @param size
     *            The diameter
     */
    public SideMarkerShape(int size) {
        // The half arc starts on the WEST side until setSide changes it.
        this.side = PositionConstants.WEST;
        setDiameter(size);
    }

    /**
     * @see org.eclipse.draw2d.Shape#fillShape(Graphics)
     */
    @Override
    public void fillShape(Graphics graphics) {
        Rectangle r = getBounds();
        // The oval and the arc use the same box, one pixel narrower and shorter than the bounds.
        graphics.fillOval(r.x, r.y, r.width - 1, r.height - 1);
        // Angles follow SWT: 0 is three o'clock and positive angles turn counter-clockwise. For
        // example, WEST starts at -90 (six o'clock) and sweeps 180 degrees through three o'clock.
        // A side not listed gets the fill only.
        switch (side) {
        case PositionConstants.SOUTH:
            graphics.drawArc(r.x, r.y, r.width - 1, r.height - 1, 0, 180);
            break;
        case PositionConstants.NORTH:
            graphics.drawArc(r.x, r.y, r.width - 1, r.height - 1, 180, 180);
            break;
        case PositionConstants.WEST:
            graphics.drawArc(r.x, r.y, r.width - 1, r.height - 1, -90, 180);
            break;
        case PositionConstants.EAST:
            graphics.drawArc(r.x, r.y, r.width - 1, r.height - 1, 90, 180);
            break;
        default:
            break;
        }
    }

    /**
     * @see org.eclipse.draw2d.Shape#outlineShape(Graphics)
     */
    @Override
    public void outlineShape(Graphics graphics) {
    }

    /**
     * Sets the diameter of this Circle to the given value.
     * 
     * @param d
     *            The diameter
     */
    public void setDiameter(int d) {
        setSize(d, d);
    }

    public int side;

    public int getSide() {
        return side;
    }

    public void setSide(int s) {
        // Relayout and repaint happen only when the side actually changes.
        if (side != s) {
            side = s;
            revalidate();
            repaint();
        }
    }
}
