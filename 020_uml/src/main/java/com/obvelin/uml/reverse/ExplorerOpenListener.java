/*
 * Hands JFace open events, which a viewer raises when an element is opened, to the explorer's open
 * handler.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.OpenEvent;

/**
 * The Open listener.
 *
 */
public class ExplorerOpenListener implements IOpenListener {

	final AbstractModelExplorer explorer;

	public ExplorerOpenListener(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IOpenListener#open(org.eclipse.jface.viewers.OpenEvent)
	 */
	public void open(final OpenEvent event) {
		// Nothing is filtered here; every open event reaches the explorer.
		explorer.handleOpen(event);
	}
}
