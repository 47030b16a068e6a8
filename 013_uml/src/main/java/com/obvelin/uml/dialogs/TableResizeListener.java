package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Keeps the columns sharing the table width evenly whenever the table is resized.
 */
class TableResizeListener extends ControlAdapter {
    final AnnotationDetailsPanel owner;

    TableResizeListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void controlResized(ControlEvent e) {
        // The following causes the columns to be resized to match
        // the width of the table. This has to be run later so that
        // the magic swt layouts can take their effect first.
        Display.getDefault().asyncExec(new ColumnResizeTask(this));
    }
}
