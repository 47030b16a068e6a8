/*
 * Offers each key press to the handler given to setParent before its own inherited handling, which
 * runs only when that handler returns false.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.swt.events.KeyEvent;

/**
 * Key handler that lets its parent handler process a key press first.
 */
public class KeyHandlingGraphicalViewer extends DiagramKeyHandler {

    public KeyHandler keyHandler;

    public KeyHandlingGraphicalViewer(GraphicalViewer parent) {
        super(parent);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // keyHandler must be set, normally through setParent, before any key press arrives.
        if (keyHandler.keyPressed(event)) {
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public KeyHandler setParent(KeyHandler handler) {
        this.keyHandler = handler;
        return super.setParent(handler);
    }
}
