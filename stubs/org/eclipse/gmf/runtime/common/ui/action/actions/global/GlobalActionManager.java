/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.actions.global.GlobalActionManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action.actions.global;

public class GlobalActionManager {
}
