/*
 * Command that gives a graphical edit model a new location and size, widening the size to the
 * figure's minimum before the inherited execution runs.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ResizeEditModelCommand extends EditModelCommand2 {

    public ResizeEditModelCommand(GraphicalEditModel view, Point location, Dimension size) {
        this.model = view;
        this.location = location;
        this.size = size;
    }

    public ResizeEditModelCommand() {
    }

    public void execute() {
        // never shrink below the figure's minimum size
        if (figure != null) {
            // union keeps the larger value in each dimension, so 50x200 with a minimum of 80x40
            // becomes 80x200, and the stored size object itself is changed.
            size.union(figure.getMinimumSize());
        }
        super.execute();
    }

    public void redo() {
        // Going through execute applies the minimum size clamp again.
        execute();
    }
}
