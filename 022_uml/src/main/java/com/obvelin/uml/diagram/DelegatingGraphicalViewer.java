/*
 * Key handler for a GEF graphical viewer that records its parent handler and offers every key
 * press to that parent before its own handling.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.swt.events.KeyEvent;

public class DelegatingGraphicalViewer extends ViewerKeyHandler {
	
	/**
	 * Set only by setParent, and keyPressed uses it without a check, so setParent must run before
	 * any key event arrives.
	 */
	public KeyHandler keyHandler;
	
	public DelegatingGraphicalViewer(GraphicalViewer viewer) {
		super(viewer);
	}
	
	// The parent handler gets the key event first.
	@Override
	public boolean keyPressed(KeyEvent e) {
		if (keyHandler.keyPressed(e)) return true;
		return super.keyPressed(e);
	}

	@Override
	public KeyHandler setParent(KeyHandler parent) {
		keyHandler = parent;
		return super.setParent(parent);
	}
}
