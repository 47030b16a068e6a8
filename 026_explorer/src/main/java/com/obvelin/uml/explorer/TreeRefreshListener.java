/*
 * Refreshes the view's entire tree viewer on every property change event, whatever the property
 * and its old and new values, so content and labels are queried again.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Refreshes the tree viewer whenever a property changes.
 */
class TreeRefreshListener implements IPropertyChangeListener {

	final AbstractModelNavigator view;
	
	TreeRefreshListener(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getProperty();
		Object newValue = event.getNewValue();
		Object oldValue = event.getOldValue();
		view.getTreeViewer().refresh();
	}
}
