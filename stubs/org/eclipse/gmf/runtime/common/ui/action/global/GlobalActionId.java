/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.ui.actions.ActionFactory;

/**
 * The ids of the global actions: the workbench's own ids of those actions.
 */
public class GlobalActionId {

	public static final String UNDO = ActionFactory.UNDO.getId();

	public static final String REDO = ActionFactory.REDO.getId();

	public static final String PRINT = ActionFactory.PRINT.getId();
}
