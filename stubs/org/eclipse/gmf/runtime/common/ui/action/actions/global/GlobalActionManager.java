/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.actions.global.GlobalActionManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action.actions.global;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalAction;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Makes the handlers of the global actions for a part: undo and redo on the part's command stack, and
 * printing of the part's graphical viewer.
 */
public class GlobalActionManager {

	private static final GlobalActionManager INSTANCE = new GlobalActionManager();

	public static GlobalActionManager getInstance() {
		return INSTANCE;
	}

	public GlobalAction createActionHandler(final IWorkbenchPart part, final String actionId) {
		GlobalAction action = new GlobalAction(part) {

			protected void doRun(IProgressMonitor progressMonitor) {
				if (GlobalActionId.PRINT.equals(actionId)) {
					new PrintAction(part).run();
					return;
				}
				CommandStack stack = (CommandStack) part.getAdapter(CommandStack.class);
				if (GlobalActionId.UNDO.equals(actionId)) {
					stack.undo();
				} else if (GlobalActionId.REDO.equals(actionId)) {
					stack.redo();
				}
				refresh();
			}

			public void refresh() {
				CommandStack stack = (CommandStack) part.getAdapter(CommandStack.class);
				if (GlobalActionId.UNDO.equals(actionId)) {
					setEnabled(stack != null && stack.canUndo());
				} else if (GlobalActionId.REDO.equals(actionId)) {
					setEnabled(stack != null && stack.canRedo());
				}
			}
		};
		if (GlobalActionId.UNDO.equals(actionId)) {
			action.setText(GEFMessages.UndoAction_Label);
		} else if (GlobalActionId.REDO.equals(actionId)) {
			action.setText(GEFMessages.RedoAction_Label);
		} else if (GlobalActionId.PRINT.equals(actionId)) {
			action.setText(GEFMessages.PrintAction_Label);
		}
		return action;
	}
}
