package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.swt.events.KeyEvent;

/**
 * Handler to react on editor related key events.
 */
public class DelegatingKeyHandler
	extends ViewerKeyHandler
{

	/**
	 * Key handler to which requests are forwarded
	 */
	protected KeyHandler parentKeyHandler;

	/**
	 * Creates a new KeyHandler
	 * @param viewer The viewer this KeyHandler is bound to
	 */
	public DelegatingKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}

	/**
	 * @see org.eclipse.gef.KeyHandler#keyPressed(KeyEvent)
	 */
	@Override
	public boolean keyPressed(KeyEvent event) {
		// The parent handler is consulted first. A key it consumes never reaches this viewer's
		// handler. setParent must therefore run before any key event arrives.
		if (parentKeyHandler.keyPressed(event))
			return true;
		return super.keyPressed(event);
	}

	/**
	 * Sets the parent key handler, which is consulted before this handler.
	 * @param parentKeyHandler a key handler
	 */
	@Override
	public KeyHandler setParent(KeyHandler parentKeyHandler) {
		// A reference is also kept here so keyPressed can call the parent directly.
		this.parentKeyHandler = parentKeyHandler;
		return super.setParent(parentKeyHandler);
	}

}
