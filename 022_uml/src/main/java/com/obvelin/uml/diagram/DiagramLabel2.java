/*
 * Draw2d label that also holds a selection flag and an offset point, and counts as blank when it
 * has no icon and null or empty text.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;

public class DiagramLabel2 extends Label {

    private boolean selected = false;

    /**
     * setOffset changes this point in place, and getOffset hands out the same instance.
     */
    private final Point offset = new Point();
    
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBlank() {
        if (getIcon() == null && (getText() == null || getText().equals("")))
            return true;
        return false;
    }

    @Override
    public String toString() {
        return getText() + " -- " + bounds + " -- " + offset;
    }

    public Point getOffset() {
        return offset;
    }
    public void setOffset(int x, int y) {
        this.offset.setLocation(x,y);
    }
}
