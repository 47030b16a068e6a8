/*
 * Caches SWT cursors under string keys and frees them when the display they belong to is disposed.
 * Each constructor registers a disposeExec hook on its display that calls clear(). clear()
 * disposes every cached cursor and then empties the map.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.util.Assert;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public class CursorCache {

    /**
     * put replaces an earlier cursor under the same key without disposing it.
     */
    private Map cursors = new HashMap(10);

    /**
     * Construct a new cursor cache. Assume standard display.
     */
    public CursorCache() {
        // Display.getDefault creates a display when none exists yet, so this constructor always
        // has one to hook.
        Display display = Display.getDefault();
        Assert.isNotNull(display);
        registerDisposeHook(display);
    }
    
    /**
     * Construct a new cursor cache for the given display.
     */
    public CursorCache(Display display) {
        Assert.isNotNull(display);
        registerDisposeHook(display);
    }
    
    public Cursor getCursor(String icon) {
        return (Cursor) cursors.get(icon);
    }

    public void putCursor(String icon, Cursor cursor) {
        cursors.put(icon, cursor);
    }

    public void disposeCursors() {
        // This disposes the cursors but leaves them in the map, so getCursor still returns
        // disposed cursors until clear() runs. Null entries are skipped.
        final Collection cursorValues = cursors.values();
        for (Iterator iter = cursorValues.iterator(); iter.hasNext();) {
            Cursor cursor = (Cursor) iter.next();
            if (cursor != null)
                cursor.dispose();
        }
    }
    
    public void clear() {
        disposeCursors();
        cursors.clear();
    }
    
    private void registerDisposeHook(final Display display) {
        // disposeExec runs the runnable when the display is disposed.
        display.disposeExec(new Runnable() {
            public void run() {
                clear();
            }
        });
    }

}
