package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

/**
 * Check state listener of the element trees; it does nothing by itself, users override
 * checkStateChanged to react to a check change.
 */
public class TreeCheckStateListener implements ICheckStateListener {

	public void checkStateChanged(CheckStateChangedEvent event) {
	}
}
