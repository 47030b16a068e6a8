/*
 * Listens for reconcile-time Java changes from construction on and hands them to a DeltaProcessor
 * that passes false as the asynchronous argument of every queue call.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.JavaCore;

public class LateElementListener extends AbstractJavaChangeListener {

    public LateElementListener(JavaResourceChangeListener resourceListener) {
        super(resourceListener);
        this.deltaProcessor = new DeltaProcessor(resourceListener, false);
        JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_RECONCILE);
    }
}
