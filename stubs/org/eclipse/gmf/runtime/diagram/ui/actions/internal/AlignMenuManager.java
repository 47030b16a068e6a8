/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.AlignMenuManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.jface.action.MenuManager;

public class AlignMenuManager extends MenuManager {
}
