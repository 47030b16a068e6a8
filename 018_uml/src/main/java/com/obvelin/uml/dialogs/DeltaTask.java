package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.ElementChangedEvent;

/**
 * Processes a Java element change event on the display thread.
 */
class DeltaTask implements Runnable {
    private final ElementChangedEvent event;
    final AbstractJavaChangeListener owner;

    DeltaTask(AbstractJavaChangeListener abstractJavaChangeListener, ElementChangedEvent msg) {
        this.owner = abstractJavaChangeListener;
        this.event = msg;
    }

    public void run() {
        // Runs on the display thread with the event captured when the change was reported.
        owner.processEvent(event);
    }
}
