/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.ActionManager of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action;

/**
 * The manager that runs the actions of an editor's edit domain; the project only creates one and hands it
 * to the edit domain.
 */
public class ActionManager {
}
