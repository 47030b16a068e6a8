package com.obvelin.uml.diagram;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Forwards every preference store event to the edit part, which decides which keys matter. The
 * edit part is held by a strong reference for as long as this listener is registered.
 */
public class PreferenceChangeListener implements IPropertyChangeListener {
	/** The <code>DiagramRootEditPart</code> this PreferenceChangeListener is attached to. */
	private final DiagramRootEditPart rootEditPart;

	/**
	 * Create a <code>PropertyChangeListener</code> and attach it to the given <code>DiagramRootEditPart</code>.
	 * 
	 * @param rootEditPart The <code>DiagramRootEditPart</code> this <code>PreferenceChangeListener</code> is attached to.
	 */
	PreferenceChangeListener(DiagramRootEditPart rootEditPart) {
		this.rootEditPart = rootEditPart;
	}

	/**
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		DiagramRootEditPart.dispatchPreferenceChange(rootEditPart, pce);
	}
}
