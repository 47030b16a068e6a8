package com.obvelin.uml.diagram;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

/**
 * Base entries of a resource explorer's context menu: the "new.group" slot the New submenu goes
 * before, and the additions group other plug-ins contribute to.
 */
public class ResourceActionGroup extends ActionGroup {

	public ResourceActionGroup(ActionContext context) {
		super(context);
	}

	public void fillContextMenu(IMenuManager menu) {
		menu.add(new GroupMarker("new.group")); //$NON-NLS-1$
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	}
}
