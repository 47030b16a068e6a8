/*
 * Forwards JFace double-click events unchanged to the explorer this listener was built with, so
 * the handling logic stays in the explorer.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

/**
 * The 'DoubleClick' Listener.
 *
 */
public class ExplorerDoubleClickListener implements IDoubleClickListener {

	/**
	 * The explorer that receives every double-click; it is set once in the constructor.
	 */
	final AbstractModelExplorer explorer;

	public ExplorerDoubleClickListener(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
	 */
	public void doubleClick(final DoubleClickEvent event) {
		explorer.handleDoubleClick(event);
	}
}
