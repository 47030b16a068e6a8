/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewMenuManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.jface.action.MenuManager;

public class ViewMenuManager extends MenuManager {
}
