/*
 * Base action group for a model navigator view: it keeps the view and gives subclasses empty hooks
 * for key, double-click and selection events to override.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;

public abstract class ModelActionGroup extends ActionGroup {

	public ModelNavigator view;

	public ModelActionGroup(ModelNavigator view) {
		this.view = view;
		// The subclass's initActions runs here, before the subclass's own field initializers, so
		// it can use view but not fields the subclass sets.
		initActions();
	}

	public ImageDescriptor getImageDescriptor(String relativePath) {
		return IDEWorkbenchPlugin.getIDEImageDescriptor(relativePath);
	}

	public void onKeyPressed(KeyEvent e) {
	};

	public void onKeyReleased(KeyEvent e) {
	};

	public void onDoubleClick(DoubleClickEvent event) {
	};
	
	public void onSelectionChanged(IStructuredSelection selection) {}

	public abstract void initActions();

	public ModelNavigator getView() {
		return view;
	}

}
