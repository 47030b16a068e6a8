/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.AddNoteAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

public class AddNoteAction extends DiagramAction {
}
