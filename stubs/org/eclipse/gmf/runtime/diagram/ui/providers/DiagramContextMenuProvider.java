/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The context menu of a diagram viewer.
 */
public class DiagramContextMenuProvider extends ContextMenuProvider {

	private final ActionRegistry actionRegistry = new ActionRegistry();

	public DiagramContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
		super(viewer);
	}

	protected ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	public void buildContextMenu(IMenuManager menu) {
		// the subclass adds its actions
	}
}
