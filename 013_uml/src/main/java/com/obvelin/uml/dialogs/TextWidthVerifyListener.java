/*
 * Resizes a StyledText cell editor during typing so it fits the text as it will read after the
 * pending change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

class TextWidthVerifyListener implements VerifyListener {

    final StyledTextDirectEditManager owner;

    TextWidthVerifyListener(StyledTextDirectEditManager owner) {
        this.owner = owner;
    }

    public void verifyText(VerifyEvent event) {
        StyledText text = (StyledText) owner.getCellEditor().getControl();
        String s = text.getText();
        // The change is applied to a copy. For example, "abc" with start 1, end 2 and text "XY"
        // gives "aXYc".
        String begin = s.substring(0, event.start);
        String end = s.substring(event.end, s.length());
        s = begin + event.text + end;

        GC gc = new GC(text);
        Point preferredSize = gc.textExtent(s);
        gc.dispose();
        // Empty text measures 0 wide and the raw extent is used. Otherwise the control computes
        // its size for the measured width.
        if (preferredSize.x != 0) {
            preferredSize = text.computeSize(preferredSize.x, SWT.DEFAULT);
        }
        owner.getCellEditor().getControl().setSize(preferredSize.x, preferredSize.y);
    }
}
