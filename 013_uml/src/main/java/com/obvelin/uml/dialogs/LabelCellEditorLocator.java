/*
 * Places a text cell editor over a Label's text area in absolute coordinates, sized to the text
 * control's natural size.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

/**
 * A CellEditorLocator for a Label.
 */
public class LabelCellEditorLocator implements CellEditorLocator {

    private Label label;

    /**
     * Constructor
     */
    public LabelCellEditorLocator(Label label) {
        setLabel(label);
    }

    /**
     * @see org.eclipse.gef.tools.CellEditorLocator#relocate(CellEditor)
     */
    public void relocate(CellEditor cellEditor) {
        Text text = (Text) cellEditor.getControl();
        // A hint of -1 (SWT.DEFAULT) in both directions gives the control's natural size for its
        // current text.
        Point pref = text.computeSize(-1, -1);
        Rectangle rect = label.getTextBounds().getCopy();
        // The text bounds are relative to the figure, so they are converted to the viewer
        // control's coordinates, where the SWT Text lives.
        label.translateToAbsolute(rect);
        // The editor sits one pixel up and left and is one pixel larger. For example, text at
        // (40,20) with a preferred size of 60x15 gives bounds (39,19,61,16).
        text.setBounds(rect.x - 1, rect.y - 1, pref.x + 1, pref.y + 1);
    }

    protected Label getLabel() {
        return label;
    }

    protected void setLabel(Label text) {
        this.label = text;
    }
}
