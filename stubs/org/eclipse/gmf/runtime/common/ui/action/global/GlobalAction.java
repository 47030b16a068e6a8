/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.global.GlobalAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.ui.IWorkbenchPart;

public abstract class GlobalAction extends AbstractActionHandler {

	protected GlobalAction() {
	}

	protected GlobalAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}
}
