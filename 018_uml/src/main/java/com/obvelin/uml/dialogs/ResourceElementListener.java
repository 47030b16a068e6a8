/*
 * Listens for completed Java model changes from construction on and hands them to a DeltaProcessor
 * that passes true as the asynchronous argument of every queue call.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.JavaResourceChangeListener;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.JavaCore;

public class ResourceElementListener extends AbstractJavaChangeListener {

    public ResourceElementListener(JavaResourceChangeListener resourceListener) {
        super(resourceListener);
        this.deltaProcessor = new DeltaProcessor(resourceListener, true);
        JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_CHANGE);
    }
}
