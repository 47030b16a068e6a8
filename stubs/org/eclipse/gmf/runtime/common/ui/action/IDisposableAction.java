/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.IDisposableAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action;

import org.eclipse.jface.action.IAction;

public interface IDisposableAction extends IAction {

	void init();

	void dispose();
}
