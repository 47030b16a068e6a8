/*
 * Relays SWT key-pressed and key-released events to the explorer's matching handlers, one call per
 * event, so the explorer does all the key handling. This adapter holds no state of its own beyond
 * the explorer reference.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * The Key adapter.
 *
 */
public class ExplorerKeyAdapter extends KeyAdapter {

	final AbstractModelExplorer explorer;

	public ExplorerKeyAdapter(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyPressed(final KeyEvent event) {
		explorer.handleKeyPressed(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.KeyAdapter#keyReleased(org.eclipse.swt.events.KeyEvent)
	 */
	public void keyReleased(final KeyEvent event) {
		// Releases are forwarded separately from presses, so the explorer sees both halves of each
		// keystroke.
		explorer.handleKeyReleased(event);
	}
}
